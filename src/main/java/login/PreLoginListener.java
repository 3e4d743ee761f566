/*
 * Logs the outcome of a login-page acceleration at debug level. Success logs the access code;
 * failure logs the access code but not the error message.
 */
package login;

import com.mobile.auth.gatewayauth.PreLoginResultListener;

import app.ui.Logger;
import text.StringUtils;

public class PreLoginListener implements PreLoginResultListener {
    public PreLoginListener(AuthState authState) {
    }

    @Override
    public void onTokenSuccess(String accessCode) {
        Logger.logDebug(StringUtils.concat("pre onTokenSuccess:" , accessCode));
    }

    @Override
    public void onTokenFailed(String accessCode, String errorMsg) {
        Logger.logDebug(StringUtils.concat("pre onTokenFailed:" , accessCode));
    }
}
