package login;

import com.mobile.auth.gatewayauth.PreLoginResultListener;

import app.ui.Logger2;
import text.StringUtils;

/**
 * Only logs the accelerateLoginPage outcome; the AuthState argument is not kept.
 */
public class PreLoginListener implements PreLoginResultListener {
    public PreLoginListener(AuthState authState) {
    }

    @Override
    public void onTokenSuccess(String accessCode) {
        Logger2.logDebug(StringUtils.concat("pre onTokenSuccess:" , accessCode));
    }

    @Override
    public void onTokenFailed(String accessCode, String errorMsg) {
        Logger2.logDebug(StringUtils.concat("pre onTokenFailed:" , accessCode));
    }
}
