/*
 * Handles the one-key login response. When data is present, it saves the LoginResult through
 * SessionManager and notifies the LoginView. It then clears the loading state of the auth helper
 * held in AuthState's shared holder and closes that helper's login page. On an API error it shows
 * a toast; on any other error it defers to ApiObserver. In both error cases it also clears the
 * helper's loading state.
 */
package app.login;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.dto.response.LoginResult;
import network.ApiObserver;
import com.oblatix.app.protocol.exception.ApiException;
import app.session.SessionManager;

import login.AuthState;

public class LoginObserver extends ApiObserver {
    public final LoginPresenter presenter;

    public LoginObserver(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        Object data = ((BaseResult) result).data;
        if (data!=null) {
            SessionManager.saveLoginResult((LoginResult) data);
            ((LoginView)presenter.view).onLoginSuccess();
        }
        // The auth helper is read from the shared holder, not from the presenter.
        AuthState authState = AuthState.Holder.INSTANCE;
        PhoneNumberAuthHelper authHelper = authState.authHelper;
        // The login page closes even when data is null, as long as a helper is held.
        if (authHelper != null) {
            authHelper.hideLoginLoading();
            authState.authHelper.quitLoginPage();
        }
    }

    @Override
    public void onApiError(ApiException e) {
        SessionManager.showToast(e.msg());
        AuthState.Holder.INSTANCE.authHelper.hideLoginLoading();
    }

    @Override
    public void onError(Throwable e) {
        // ApiObserver's handling runs before the loading state is cleared.
        super.onError(e);
        AuthState.Holder.INSTANCE.authHelper.hideLoginLoading();
    }
}
