/*
 * Plain RxJava observer that does the same as UserInfoCallback: each UserInfo it receives updates
 * the presenter's cached nickname and avatar URL and the view. It ignores errors and completion.
 */
package userprofile;

import io.reactivex.observers.DisposableObserver;

import com.oblatix.app.entity.vo.UserInfo;

public class UserInfoObserver extends DisposableObserver {

  public final UserInfoPresenter presenter;

  public UserInfoObserver(UserInfoPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(Object object) {
    UserInfo userInfo = (UserInfo) object;
    String nickName = presenter.nickName = userInfo.relaname;
    String avatar = presenter.avatarUrl = userInfo.avatar;
    ((UserInfoView) presenter.view).showUserInfo(nickName, avatar);
  }

  @Override
  public void onComplete() {}

  @Override
  public void onError(Throwable e) {}
}
