/*
 * Takes a loaded UserInfo, caches its relaname and avatar in the presenter's nickName and
 * avatarUrl, and shows both on the view. The empty onApiError ignores API errors.
 */
package userprofile;

import com.oblatix.app.entity.vo.UserInfo;
import com.oblatix.app.protocol.exception.ApiException;

import network.ApiObserver;

public class UserInfoCallback extends ApiObserver {

  public final UserInfoPresenter presenter;

  public UserInfoCallback(UserInfoPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(Object o) {
    UserInfo userInfo = (UserInfo) o;
    String nickName = presenter.nickName = userInfo.relaname;
    String avatar = presenter.avatarUrl = userInfo.avatar;
    ((UserInfoView) presenter.view).showUserInfo(nickName, avatar);
  }

  @Override
  public void onApiError(ApiException e) {}
}
