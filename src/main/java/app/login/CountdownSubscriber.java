/*
 * Drives the resend countdown label on the verification login view from interval ticks, and keeps
 * the presenter's countingDown flag in step with it.
 */
package app.login;

import io.reactivex.observers.DisposableObserver;

import app.ui.StringUtils;
import com.oblatix.app.R;

public class CountdownSubscriber extends DisposableObserver<Long> {
    public final VerificationLoginPresenter presenter;

    public CountdownSubscriber(VerificationLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Long aLong) {
        // 120 second countdown before another code can be requested
        if (120L - aLong >= 0L) {
            ((VerificationLoginView)presenter.view).showCodeText(String.format(StringUtils.getString(R.string.last_second), 120L - aLong));
            // While this is true, VerificationLoginAction ignores send-code taps and allows a
            // login submit.
            presenter.countingDown = true;
        }else {
            ((VerificationLoginView)presenter.view).showCodeText(StringUtils.getString(R.string.get_verification_code));
            presenter.countingDown = false;
            // Disposing stops further ticks once the label is back to the get-code text.
            dispose();
        }
    }
}
