/*
 * Token listener that reacts only to a successful result with code 600024. It then asks the shared
 * auth helper to accelerate the login page, passing 5000 and a PreLoginListener that logs the
 * outcome. Parse errors are printed, and failures are ignored.
 */
package login;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class AccelerateListener implements TokenResultListener {
    public final AuthState authState;
    public AccelerateListener(AuthState authState){
        this.authState = authState;
    }

    @Override
    public void onTokenSuccess(final String s) {
        try {
            final TokenRet ret = TokenRet.fromJson(s);
            String code = ret.getCode();
            if ("600024".equals(code)) {
                AuthState state = this.authState;
                PhoneNumberAuthHelper authHelper = state.authHelper;
                // If the helper is not set on the auth state yet, the result is dropped.
                if (authHelper != null) {
                    authHelper.accelerateLoginPage(5000, new PreLoginListener(state));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTokenFailed(String s) {

    }
}
