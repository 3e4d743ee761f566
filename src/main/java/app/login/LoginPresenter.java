package app.login;

public class LoginPresenter extends androidx.viewpager2.widget.d_2 {
    /**
     * Hands the view to the base class and keeps no login state of its own.
     */
    public LoginPresenter(LoginView baseView) {
        super(baseView);
    }
}
