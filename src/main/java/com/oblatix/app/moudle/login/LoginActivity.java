/*
 * Hosts the login flow. It creates both form fragments once, shows one of them in fl_login_content
 * and, on a normal launch, also starts the carrier one-click flow. The login_type extra chooses
 * the form both at launch and when a new intent reaches a running instance. The fragments and the
 * one-click controller call back into the switch and show methods. Every successful login ends in
 * onLoginSuccess, which opens MainActivity and closes this screen.
 */
package com.oblatix.app.moudle.login;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.oblatix.app.R;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.moudle.main.MainActivity;

import app.login.LoginPresenter;
import app.login.LoginView;
import app.session.SessionManager;
import login.AuthController;
import login.AuthState;
import login.LoginTokenListener;
import login.LoginViewDelegate;

/**
 * Login: the one-click carrier login page first, with the SMS code and password forms behind it.
 * The extra login_type "password" opens the password form directly.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView, AuthController.LoginPage {
    public PasswordLoginFragment passwordLoginFragment;
    public VerificationLoginFragment verificationLoginFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void initView() {
        // Both forms must exist before initEvent switches to one; every later switch puts one of
        // these same instances back into the container.
        passwordLoginFragment = new PasswordLoginFragment();
        verificationLoginFragment = new VerificationLoginFragment();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        // TextUtils.equals accepts a missing extra, so a null login_type falls through to the SMS
        // form plus the one-click page.
        if (TextUtils.equals(getIntent().getStringExtra("login_type"), "password")) {
            switchToPasswordLogin();
        } else {
            switchToVerificationLogin();
            startOneKeyLogin();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, so later reads see the newest login_type.
        setIntent(intent);
        // Any other login_type leaves the shown form unchanged, and the one-click flow is not
        // restarted here.
        if (TextUtils.equals(intent.getStringExtra("login_type"), "password")) {
            switchToPasswordLogin();
        }
    }

    /**
     * Opens the carrier's one-click page; its token logs in through LoginTokenListener.
     */
    public void startOneKeyLogin() {
        // The listener and helper are stored on the shared AuthState holder, so the token callback
        // and the page controller work with the same helper.
        AuthState authState = AuthState.Holder.INSTANCE;
        LoginTokenListener listener = new LoginTokenListener(authState, this);
        authState.authListener = listener;
        // The helper is obtained with this listener before the custom page is set and the token is
        // requested; the listener must exist first.
        authState.authHelper = PhoneNumberAuthHelper.getInstance(context, listener);
        authState.authHelper.setAuthPageView(R.layout.layout_one_key_login,
                new LoginViewDelegate(new AuthController(authState.authHelper, this)));
        // 5000 is the timeout handed to the helper for this token request.
        authState.authHelper.getLoginToken(context, 5000);
    }

    public void switchToVerificationLogin() {
        show(verificationLoginFragment);
    }

    public void switchToPasswordLogin() {
        show(passwordLoginFragment);
    }

    /**
     * showVerificationLogin, showPasswordLogin and showOtherLogin only delegate to a switch
     * method; they exist as entry points for other callers.
     */
    public void showVerificationLogin() {
        switchToVerificationLogin();
    }

    public void showPasswordLogin() {
        switchToPasswordLogin();
    }

    /**
     * The other way to log in from the code form: the password form.
     */
    public void showOtherLogin() {
        switchToPasswordLogin();
    }

    /**
     * A plain stand-in for the WeChat sign-in service, which is not rebuilt here: it says that
     * WeChat login is not supported, and the SMS form stays shown.
     */
    public void loginWithWechat() {
        SessionManager.showToast("暂不支持微信登录");
    }

    @Override
    public void onLoginSuccess() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the login screen, so going back from the main screen does not return
        // to it.
        finish();
    }

    private void show(Fragment fragment) {
        // commitNowAllowingStateLoss applies the replace at once and does not throw after the
        // state is saved, so a switch from a late callback still happens but may not survive a
        // restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_login_content, fragment).commitNowAllowingStateLoss();
    }
}
