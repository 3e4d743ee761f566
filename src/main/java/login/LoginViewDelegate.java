/*
 * Wires the four custom buttons of the auth page to LoginClickListener actions 0 to 3. All of them
 * share this delegate's controller, so every click reaches the same helper and login page.
 */
package login;

import android.view.View;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.oblatix.app.R;

public class LoginViewDelegate extends AbstractPnsViewDelegate {

    public final AuthController controller;
    public LoginViewDelegate(AuthController controller) {
        this.controller = controller;
    }

    @Override
    public void onViewCreated(View view) {
        findViewById(R.id.close).setOnClickListener(new LoginClickListener(this, 0));
        findViewById(R.id.one_key_login).setOnClickListener(new LoginClickListener(this, 1));
        findViewById(R.id.login_pwd).setOnClickListener(new LoginClickListener(this, 2));
        findViewById(R.id.login_wechat).setOnClickListener(new LoginClickListener(this, 3));
    }

}
