package app.login;

import mvp.BaseView;

/**
 * View driven by the verification flow; showCodeText receives either the countdown label or the
 * get-code label from CountdownSubscriber.
 */
public interface VerificationLoginView extends BaseView {
    void showCodeText(String str);

    void onLoginSuccess();
}
