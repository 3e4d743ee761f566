/*
 * Handles the logout response. Both outcomes hide the loading view; an error shows its message as
 * a toast, while success posts a TokenInvalidEvent with an empty message and then closes the
 * profile view.
 */
package userprofile;

import com.oblatix.app.entity.pojo.event.TokenInvalidEvent;
import com.oblatix.app.protocol.exception.ApiException;

import network.ApiObserver;

import app.session.SessionManager;

public class LogoutOnTokenInvalidCallback extends ApiObserver {

  public final UserInfoPresenter presenter;

  public LogoutOnTokenInvalidCallback(UserInfoPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onError(ApiException e) {
    ((UserInfoView) presenter.view).hideLoading();
    SessionManager.showToast(e.msg());
  }

  @Override
  public void onSuccess(Object o) {
    ((UserInfoView) presenter.view).hideLoading();
    SessionManager.postEvent(new TokenInvalidEvent(""));
    ((UserInfoView) presenter.view).close();
  }
}
