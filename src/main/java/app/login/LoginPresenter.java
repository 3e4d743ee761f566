/*
 * Presenter for the one-key login flow; it keeps its LoginView through BasePresenter.
 */
package app.login;

import mvp.BasePresenter;

public class LoginPresenter extends BasePresenter {
    public LoginPresenter(LoginView baseView) {
        super(baseView);
    }
}
