package app.login;

public class PasswordLoginPresenter extends androidx.viewpager2.widget.d_2 {

    public String account;
    /**
     * Both hold trimmed input and stay null until the first text change event.
     */
    public String password;

    public PasswordLoginPresenter(PasswordLoginView baseView) {
        super(baseView);
    }
}
