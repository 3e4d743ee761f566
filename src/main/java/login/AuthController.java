/*
 * Pairs the auth helper with the login page so click handlers can quit the auth page and switch
 * login modes.
 */
package login;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public class AuthController {
    public PhoneNumberAuthHelper authHelper;
    public LoginPage loginPage;

    public AuthController(PhoneNumberAuthHelper authHelper, LoginPage loginPage) {
        this.authHelper = authHelper;
        this.loginPage = loginPage;
    }

    /**
     * Declares no methods; click and token listeners cast it to LoginActivity.
     */
    public interface LoginPage {

    }

}
