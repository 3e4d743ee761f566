package userprofile;

import android.content.DialogInterface;

import client.ApiClient;

import com.oblatix.app.moudle.userinfo.UserInfoActivity;

import observer.RxTransformers;

import request.ApiRequests;

import app.ui.DialogUtils;

public class LogoutDialogListener implements DialogUtils.OnConfirmListener {

  public final UserInfoActivity activity;

  public LogoutDialogListener(UserInfoActivity activity) {
    this.activity = activity;
  }

  /**
   * The dialog is dismissed right after the request is sent. TokenInvalidCallback hides the
   * loading whether the request succeeds or fails.
   */
  @Override
  public void onConfirm(DialogInterface dialog, int which) {
    UserInfoPresenter presenter = (UserInfoPresenter) activity.presenter;
    ((UserInfoView) presenter.b).showLoading();
    x5.f_2 observable;
    synchronized (ApiRequests.class) {
      observable = ApiClient.getService().cancelAccount().b(RxTransformers.ioToMain);
    }
    presenter.a((a6.b_2) observable.p(new TokenInvalidCallback(presenter)));
    dialog.dismiss();
  }

  @Override
  public void onCancel(DialogInterface dialog, int which) {}
}
