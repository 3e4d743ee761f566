package app.account.forgetpassword;

import observers.BaseObserver;


public class ForgetPasswordPresenter extends androidx.viewpager2.widget.d_2 {

	public boolean codeSent = false;
	public BaseObserver<Long> timerSubscription;

	public String mobile;
	public String verificationCode;
	public String newPassword;

	public ForgetPasswordPresenter(ForgetPasswordView view) {
		super(view);
	}
}
