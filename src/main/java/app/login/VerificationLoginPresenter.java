package app.login;

public class VerificationLoginPresenter extends androidx.viewpager2.widget.d_2 {

    /**
     * True only while a countdown runs; it blocks new code requests and gates the login button.
     */
    public boolean countingDown = false;
    public String account;
    public String code;
    public m6.a_2<Long> countdownSubscription;

    public VerificationLoginPresenter(VerificationLoginView baseView) {
        super(baseView);
    }
}
