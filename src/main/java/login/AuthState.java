package login;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;

/**
 * Process-wide auth helper and listener, shared through Holder.INSTANCE.
 */
public class AuthState {
    public PhoneNumberAuthHelper authHelper;
    public TokenResultListener authListener;

    public static class Holder {
        public static AuthState INSTANCE = new AuthState();
    }
}
