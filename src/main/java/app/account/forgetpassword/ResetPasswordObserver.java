/*
 * Handles the reset-password response. Either way it hides the loading indicator. On failure it
 * shows the API message. On success it clears the session, opens the login screen in password
 * mode, posts a bus event and closes the reset screen.
 */
package app.account.forgetpassword;

import android.content.Context;
import android.content.Intent;

import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.moudle.login.LoginActivity;
import com.oblatix.app.protocol.exception.ApiException;

import network.ApiObserver;
import app.session.SessionManager;

public class ResetPasswordObserver extends ApiObserver {
	public final ForgetPasswordPresenter presenter;

	public ResetPasswordObserver(ForgetPasswordPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onFailure(ApiException e) {
		((ForgetPasswordView) presenter.view).hideLoading();
		SessionManager.showToast(e.msg());
	}

	@Override
	public void onSuccess(Object result) {
		((ForgetPasswordView) presenter.view).hideLoading();
		SessionManager.showToast("修改成功");

		// The session is cleared before login opens, so the login screen starts with no session.
		// CLEAR_TOP with SINGLE_TOP reuses an existing LoginActivity on the stack and removes the
		// activities above it.
		SessionManager.clearSession();
		Context context = ((ForgetPasswordView) presenter.view).getContext();
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("login_type", "password");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
		SessionManager.postEvent(new BusEvent<>(4));
		((ForgetPasswordView) presenter.view).close();
	}
}
