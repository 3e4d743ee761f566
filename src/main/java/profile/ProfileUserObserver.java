/*
 * Each emitted UserInfo replaces what the screen shows, so a later record overwrites an earlier
 * one; an error is only logged.
 */
package profile;

import com.oblatix.app.entity.vo.UserInfo;

import observers.BaseObserver;

/**
 * Shows each user record as it arrives: the cached one first, then the server's.
 */
public class ProfileUserObserver extends BaseObserver<UserInfo> {
    public final ProfilePresenter presenter;

    public ProfileUserObserver(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(UserInfo userInfo) {
        // relaname is passed as the nickName parameter.
        presenter.view.showUserInfo(userInfo.relaname, userInfo.mobile, userInfo.avatar);
    }
}
