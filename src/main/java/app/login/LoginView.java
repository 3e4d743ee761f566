package app.login;

import mvp.BaseView;

/**
 * Callback that LoginObserver calls once a login result has been saved.
 */
public interface LoginView extends BaseView {
    void onLoginSuccess();
}
