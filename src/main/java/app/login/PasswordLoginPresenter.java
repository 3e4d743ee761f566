/*
 * Holds the trimmed account and password that PasswordLoginAction events 2 and 3 write and that
 * its submit event reads.
 */
package app.login;

import mvp.BasePresenter;

public class PasswordLoginPresenter extends BasePresenter {

    public String account;
    public String password;

    public PasswordLoginPresenter(PasswordLoginView baseView) {
        super(baseView);
    }
}
