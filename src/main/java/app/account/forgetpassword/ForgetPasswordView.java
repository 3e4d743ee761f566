package app.account.forgetpassword;

import base.BaseView;

public interface ForgetPasswordView extends BaseView {

    void setSendCodeText(String s);

}
