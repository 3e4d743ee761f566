package app.login;

import mvp.BaseView;

/**
 * Callback that PasswordLoginObserver calls once a login result has been saved.
 */
public interface PasswordLoginView extends BaseView {
    void onLoginSuccess();
}
