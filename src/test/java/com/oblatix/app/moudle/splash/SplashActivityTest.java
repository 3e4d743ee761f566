/*
 * Tests the launch screen and forced logout. A first launch shows the consent dialog. Agreeing
 * stores the privacy_protocol_sign flag and lets the countdown route to LoginActivity, while
 * declining closes the app. A stored session skips the dialog and reaches MainActivity once the
 * user is fetched again. A token the server rejects clears the session and opens login. Time is
 * moved with the fake clock, and routing is read from the next started Intent.
 */
package com.oblatix.app.moudle.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.oblatix.app.AppTestBase;
import com.oblatix.app.R;
import com.oblatix.app.moudle.login.LoginActivity;
import com.oblatix.app.moudle.main.MainActivity;

import java.util.concurrent.TimeUnit;

import app.session.SessionManager;
import app.ui.PrefsUtil;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: consent, countdown and routing; the forced logout of a dead session. */
public class SplashActivityTest extends AppTestBase {
    @Test
    public void firstLaunchAsksConsentThenCountsDownToLogin() {
        SplashActivity splash = launch(SplashActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.tv_agree).performClick();
        // Agreeing persists the consent flag and dismisses the dialog.
        assertTrue(PrefsUtil.getBoolean("privacy_protocol_sign", false));
        assertFalse(consent.isShowing());

        // The countdown advances only with the fake clock. Each poll moves it one second until the
        // splash finishes, and with no session it routes to LoginActivity.
        await(() -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return splash.isFinishing();
        });
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aStoredSessionGoesToMainWithTheServersUser() {
        signIn();
        // Marks consent as signed and sets a stored version code of 1, so the launch shows no
        // dialog.
        PrefsUtil.prefs().edit().putInt("app_version_code", 1).putBoolean("privacy_protocol_sign", true).apply();
        // Clearing the mobile means the await below only passes once the splash has fetched the
        // user from the server.
        SessionManager.userMobile = null;

        SplashActivity splash = launch(SplashActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        await(() -> "13800000000".equals(SessionManager.userMobile));
        // Skip ends the countdown at once and routes to MainActivity because a session exists.
        splash.tvSkip.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void decliningConsentClosesTheApp() {
        SplashActivity splash = launch(SplashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        // Declining stores no consent and starts nothing.
        assertFalse(PrefsUtil.getBoolean("privacy_protocol_sign", false));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aTokenInvalidReplyClearsTheSessionAndOpensLogin() {
        signIn();
        // The server rejects "expired", so MainActivity's first request must log the user out.
        SessionManager.accessToken = "expired";

        MainActivity main = launch(MainActivity.class);
        await(main::isFinishing);
        assertNull(SessionManager.accessToken);
        // The token is cleared both in memory and in the stored prefs.
        assertNull(PrefsUtil.getString("access_token", null));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
