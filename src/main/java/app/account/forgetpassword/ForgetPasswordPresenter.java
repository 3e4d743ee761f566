/*
 * Holds the form state shared by the reset-password flow. ForgetPasswordAction writes the input
 * fields, and the send-code and countdown observers set codeSent and timerSubscription.
 */
package app.account.forgetpassword;

import observers.BaseObserver;
import mvp.BasePresenter;


public class ForgetPasswordPresenter extends BasePresenter {

	public boolean codeSent = false;
	public BaseObserver<Long> timerSubscription;

	public String mobile;
	public String verificationCode;
	public String newPassword;

	public ForgetPasswordPresenter(ForgetPasswordView view) {
		super(view);
	}
}
