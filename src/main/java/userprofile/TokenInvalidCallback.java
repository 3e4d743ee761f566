/*
 * Receives the cancel-account response. An error shows its message, then hides the loading view;
 * success posts a TokenInvalidEvent with an empty message and hides the loading view, leaving the
 * profile view open.
 */
package userprofile;

import com.oblatix.app.entity.pojo.event.TokenInvalidEvent;
import com.oblatix.app.protocol.exception.ApiException;

import network.ApiObserver;

import app.session.SessionManager;

public class TokenInvalidCallback extends ApiObserver {

  public final UserInfoPresenter presenter;

  public TokenInvalidCallback(UserInfoPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onError(ApiException e) {
    SessionManager.showToast(e.msg());
    ((UserInfoView) presenter.view).hideLoading();
  }

  @Override
  public void onSuccess(Object o) {
    SessionManager.postEvent(new TokenInvalidEvent(""));
    ((UserInfoView) presenter.view).hideLoading();
  }
}
