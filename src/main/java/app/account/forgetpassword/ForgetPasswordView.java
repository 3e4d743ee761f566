/*
 * View contract that adds setSendCodeText, which the countdown calls every second.
 */
package app.account.forgetpassword;

import mvp.BaseView;

public interface ForgetPasswordView extends BaseView {

    void setSendCodeText(String s);

}
