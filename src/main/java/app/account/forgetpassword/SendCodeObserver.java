/*
 * Handles the send-code response. On success it starts a one-second interval that feeds a new
 * CountdownObserver, stored on the presenter and registered for disposal. On failure it only hides
 * loading and shows the message, so codeSent stays false and the button can be tapped again.
 */
package app.account.forgetpassword;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.oblatix.app.protocol.exception.ApiException;

import network.ApiObserver;
import io.reactivex.schedulers.Schedulers;
import app.session.SessionManager;

import java.util.concurrent.TimeUnit;

public class SendCodeObserver extends ApiObserver {

	public final ForgetPasswordPresenter presenter;

	public SendCodeObserver(ForgetPasswordPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onFailure(ApiException e) {
		((ForgetPasswordView) presenter.view).hideLoading();
		SessionManager.showToast(e.msg());
	}

	@Override
	public void onSuccess(Object result) {

		if (presenter.timerSubscription != null) {
			presenter.timerSubscription = null;
		}
		presenter.timerSubscription = new CountdownObserver(presenter);
		// The interval's first value, 0, arrives after one second. observeOn puts each value on
		// the main thread, so CountdownObserver can update the view directly.
		Observable.interval(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(presenter.timerSubscription);
		presenter.addDisposable(presenter.timerSubscription);

		((ForgetPasswordView) presenter.view).hideLoading();
	}
}
