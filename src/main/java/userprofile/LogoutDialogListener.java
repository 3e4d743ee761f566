/*
 * Handles the account-cancellation confirm dialog. Confirming shows the loading view, sends the
 * cancel-account request and passes its result to TokenInvalidCallback, which the presenter keeps
 * as a disposable. Both buttons dismiss the dialog.
 */
package userprofile;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import android.content.DialogInterface;

import client.ApiClient;

import com.oblatix.app.moudle.userinfo.UserInfoActivity;

import observer.RxTransformers;

import api.ApiService;

import app.ui.DialogUtils;

public class LogoutDialogListener implements DialogUtils.OnConfirmListener {

  public final UserInfoActivity activity;

  public LogoutDialogListener(UserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm(DialogInterface dialog, int which) {
    UserInfoPresenter presenter = (UserInfoPresenter) activity.presenter;
    ((UserInfoView) presenter.view).showLoading();
    Observable observable;
    // Only building the request holds the ApiService class lock; the subscription happens after
    // the lock is released.
    synchronized (ApiService.class) {
      observable = ApiClient.getService().cancelAccount().compose(RxTransformers.ioToMain);
    }
    presenter.addDisposable((Disposable) observable.subscribeWith(new TokenInvalidCallback(presenter)));
    // The dialog closes at once, without waiting for the response, and the loading view stays
    // until the callback hides it.
    dialog.dismiss();
  }

  @Override
  public void onCancel(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
