/*
 * Maps the action number chosen in LoginViewDelegate to an auth-page button. Every action first
 * quits the helper's login page. If a page is set, it then finishes the page (0), shows
 * verification login (1), shows password login (2), or, for any other value, shows verification
 * login and then calls loginWithWechat.
 */
package login;

import android.view.View;

import com.oblatix.app.moudle.login.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {

    public final int action;
    public final LoginViewDelegate owner;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // authHelper must be non-null. loginPage may be null, and then the click only
                // quits the auth page.
                owner.controller.authHelper.quitLoginPage();
                if (owner.controller.loginPage != null) {
                    ((LoginActivity) owner.controller.loginPage).finish();
                }
                break;
            case 1:
                owner.controller.authHelper.quitLoginPage();
                if (owner.controller.loginPage != null) {
                    ((LoginActivity) owner.controller.loginPage).showVerificationLogin();
                }
                break;
            case 2:
                owner.controller.authHelper.quitLoginPage();
                if (owner.controller.loginPage != null) {
                    ((LoginActivity) owner.controller.loginPage).showPasswordLogin();
                }
                break;
            // Action 3 from LoginViewDelegate lands here, as would any other unmatched number.
            default:
                owner.controller.authHelper.quitLoginPage();
                if (owner.controller.loginPage != null) {
                    ((LoginActivity) owner.controller.loginPage).showVerificationLogin();
                    ((LoginActivity) owner.controller.loginPage).loginWithWechat();
                }
                break;
        }
    }

    public LoginClickListener(LoginViewDelegate owner, int action) {
        this.action = action;
        this.owner = owner;
    }
}
