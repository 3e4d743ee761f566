/*
 * Drives the login screens under Robolectric against a StubServer through the AppTestBase helpers.
 * Each test launches an activity, fills its fields and clicks. It then uses await until the
 * asynchronous reply has landed. Success is judged by three things: the SessionManager fields, the
 * token stored through PrefsUtil, and the next activity started. Failures are judged by the latest
 * toast. The SMS test quits the one-click page before touching its form. The reset test chains
 * ForgetPasswordActivity back into a fresh password login.
 */
package com.oblatix.app.moudle.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.oblatix.app.AppTestBase;
import com.oblatix.app.R;
import com.oblatix.app.moudle.forgetpwd.ForgetPasswordActivity;
import com.oblatix.app.moudle.main.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.login.VerificationLoginPresenter;
import app.session.SessionManager;
import app.ui.PrefsUtil;
import login.AuthState;
import server.StubServer;

/** Jobs 2.1-2.4: password, SMS code and one-click login; resetting a forgotten password. */
public class LoginActivityTest extends AppTestBase {
    /**
     * Opens LoginActivity on its password form by passing "password" as the login_type extra. The
     * password tests share this setup.
     */
    LoginActivity passwordForm() {
        return launch(LoginActivity.class, new Intent().putExtra("login_type", "password"));
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensMain() {
        LoginActivity login = passwordForm();
        login.passwordLoginFragment.etUserAccount.setText(StubServer.SEED_MOBILE);
        login.passwordLoginFragment.etPassword.setText(StubServer.SEED_PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        // The click only starts a server request, so the test polls until the activity finishes
        // before asking which activity it started.
        await(login::isFinishing);
        started(login, MainActivity.class);
        assertEquals(StubServer.SEED_MOBILE, SessionManager.userMobile);
        // The session token in memory must equal the one persisted under "access_token", so a
        // later launch can restore the same session.
        assertEquals(SessionManager.accessToken, PrefsUtil.getString("access_token", null));
    }

    @Test
    public void passwordLoginErrorsShowTheirMessages() {
        LoginActivity login = passwordForm();
        // Both fields are still empty here, so the check fails before any request is sent and the
        // toast can be read at once.
        login.findViewById(R.id.tv_login).performClick();
        assertEquals(login.getString(R.string.account_password_noempty), ShadowToast.getTextOfLatestToast());

        login.passwordLoginFragment.etUserAccount.setText(StubServer.SEED_MOBILE);
        // "ab!" is refused on the client with a format message, unlike the wrong password below,
        // which only the server rejects.
        login.passwordLoginFragment.etPassword.setText("ab!");
        later();
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("密码格式不合法", ShadowToast.getTextOfLatestToast());

        login.passwordLoginFragment.etPassword.setText("wrong99");
        later();
        login.findViewById(R.id.tv_login).performClick();
        // The server's refusal arrives asynchronously, so the toast is polled rather than read
        // straight after the click.
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SessionManager.accessToken);
        // A failed login must start nothing and leave the access token null.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void smsLoginWithTheCodeTheServerSent() {
        LoginActivity login = launch(LoginActivity.class);
        // The plain launch opens the carrier one-click page, as the next test shows, so it is quit
        // before the SMS form is used.
        AuthState.Holder.INSTANCE.authHelper.quitLoginPage();
        VerificationLoginFragment form = login.verificationLoginFragment;
        form.etMobile.setText("13900000001");
        form.tvGetCode.performClick();
        VerificationLoginPresenter presenter = (VerificationLoginPresenter) form.presenter;
        // Each poll advances the fake clock one second, until the presenter reports its countdown
        // is running. Then the button's text must show the seconds left.
        await(() -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return presenter.countingDown;
        });
        assertTrue(form.tvGetCode.getText().toString().contains("秒"));

        // Sends a code that differs from the one the server issued. If the server sent "000000"
        // the test types "111111", otherwise "000000". This makes the refusal certain.
        form.etCode.setText("000000".equals(server.smsCode("13900000001")) ? "111111" : "000000");
        login.findViewById(R.id.tv_login).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        later();
        // Reads the code the stub server stored for this mobile, so the second attempt matches.
        form.etCode.setText(server.smsCode("13900000001"));
        login.findViewById(R.id.tv_login).performClick();
        await(login::isFinishing);
        started(login, MainActivity.class);
        assertEquals("13900000001", SessionManager.userMobile);
    }

    @Test
    public void oneClickLoginThroughTheCarrierPage() {
        LoginActivity login = launch(LoginActivity.class);
        // clickText searches the one-click auth page's window for the button text and returns
        // whether it found and clicked it.
        assertTrue(clickText(AuthState.Holder.INSTANCE.authHelper.authPage.getWindow().getDecorView(), "本机号码一键登录"));
        await(login::isFinishing);
        started(login, MainActivity.class);
        assertEquals(StubServer.SEED_MOBILE, SessionManager.userMobile);
    }

    @Test
    public void resetPasswordFromTheLoginScreenThenLogInWithIt() {
        LoginActivity login = passwordForm();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        // started returns the Intent LoginActivity fired, and that Intent is used to launch the
        // reset screen as the app would.
        ForgetPasswordActivity reset = launch(ForgetPasswordActivity.class, started(login, ForgetPasswordActivity.class));
        reset.etMobileInput.setText(StubServer.SEED_MOBILE);
        reset.tvGetVerificationCode.performClick();
        await(() -> server.smsCode(StubServer.SEED_MOBILE) != null);
        reset.etVerificationCodeInput.setText(server.smsCode(StubServer.SEED_MOBILE));
        reset.etNewPwdInput.setText("newpass1");
        reset.tvConfirm.performClick();
        // A confirmed reset closes the screen and goes back to LoginActivity.
        await(reset::isFinishing);
        started(reset, LoginActivity.class);

        // A new password form logs in with "newpass1", which proves the server kept the new
        // password.
        LoginActivity again = passwordForm();
        again.passwordLoginFragment.etUserAccount.setText(StubServer.SEED_MOBILE);
        again.passwordLoginFragment.etPassword.setText("newpass1");
        again.findViewById(R.id.tv_login).performClick();
        await(again::isFinishing);
        started(again, MainActivity.class);
    }
}
