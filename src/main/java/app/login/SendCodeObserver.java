/*
 * Reacts to the SMS code request. On success it hides loading and stores a new CountdownSubscriber
 * on the presenter. It subscribes that subscriber to a one-second interval and registers it with
 * the presenter's disposables. On an API error it hides loading and shows the message; the
 * countdown does not start, so countingDown keeps its earlier value.
 */
package app.login;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import network.ApiObserver;
import com.oblatix.app.protocol.exception.ApiException;
import app.session.SessionManager;

import java.util.concurrent.TimeUnit;

public class SendCodeObserver extends ApiObserver {
    public final VerificationLoginPresenter presenter;

    public SendCodeObserver(VerificationLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        ((VerificationLoginView)this.presenter.view).hideLoading();
        VerificationLoginPresenter verificationLoginPresenter = this.presenter;
        if (verificationLoginPresenter.countdownSubscription != null) {
            verificationLoginPresenter.countdownSubscription = null;
        }
        // A fresh subscriber is made for each countdown because a DisposableObserver serves a
        // single subscription.
        verificationLoginPresenter.countdownSubscription = new CountdownSubscriber(verificationLoginPresenter);
        // tick once per second on the main thread to drive the resend countdown
        Observable.interval(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(verificationLoginPresenter.countdownSubscription);
        // The countdown subscriber is handed to presenter.addDisposable, as the request observers are.
        verificationLoginPresenter.addDisposable(verificationLoginPresenter.countdownSubscription);
    }

    @Override
    public void onApiError(ApiException e) {
        ((VerificationLoginView)presenter.view).hideLoading();
        // No countdown starts here, so the user can tap send again straight away.
        SessionManager.showToast(e.msg());
    }
}
