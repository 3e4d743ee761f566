package app.login;

import io.reactivex.observers.DisposableObserver;

public class VerificationLoginPresenter extends androidx.viewpager2.widget.d_2 {

    /**
     * True only while a countdown runs; it blocks new code requests and gates the login button.
     */
    public boolean countingDown = false;
    public String account;
    public String code;
    public DisposableObserver<Long> countdownSubscription;

    public VerificationLoginPresenter(VerificationLoginView baseView) {
        super(baseView);
    }
}
