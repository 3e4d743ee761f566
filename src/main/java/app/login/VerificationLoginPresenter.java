/*
 * Shared state for the verification login page: the trimmed phone and code written by
 * VerificationLoginAction, the flag CountdownSubscriber maintains, and the current countdown
 * subscriber set by SendCodeObserver.
 */
package app.login;

import io.reactivex.observers.DisposableObserver;
import mvp.BasePresenter;

public class VerificationLoginPresenter extends BasePresenter {

    public boolean countingDown = false;
    public String account;
    public String code;
    public DisposableObserver<Long> countdownSubscription;

    public VerificationLoginPresenter(VerificationLoginView baseView) {
        super(baseView);
    }
}
