// Starts the app as a user starts it, for README's start command: stubs/server runs in-process and the
// launcher activity (SplashActivity) is launched under Robolectric, which stands in for the device.
// Each screen the user reaches is printed: consent, countdown, login (the seeded user), then home.
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.oblatix.app.AppTestBase;
import com.oblatix.app.R;
import com.oblatix.app.moudle.login.LoginActivity;
import com.oblatix.app.moudle.main.MainActivity;
import com.oblatix.app.moudle.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.session.SessionManager;
import server.StubServer;

public class StartApp extends AppTestBase {
    @Test
    public void start() {
        System.out.println("stubs/server at " + server.baseUrl());
        SplashActivity splash = launch(SplashActivity.class);
        show("SplashActivity", splash);
        Dialog consent = ShadowDialog.getLatestDialog();
        System.out.println("-- dialog --\n" + texts(consent.getWindow().getDecorView()));
        consent.findViewById(R.id.tv_agree).performClick();
        System.out.println("(agreed; the skip countdown runs)");
        await(() -> splash.tvSkip.getText().length() > 2);
        show("SplashActivity", splash);
        await(splash::isFinishing);

        Intent next = shadowOf(splash).getNextStartedActivity();
        LoginActivity login = launch(LoginActivity.class, next.putExtra("login_type", "password"));
        show("LoginActivity", login);
        login.passwordLoginFragment.etUserAccount.setText(StubServer.SEED_MOBILE);
        login.passwordLoginFragment.etPassword.setText(StubServer.SEED_PASSWORD);
        System.out.println("(signing in as " + StubServer.SEED_MOBILE + " / " + StubServer.SEED_PASSWORD + ")");
        login.findViewById(R.id.tv_login).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        next = shadowOf(login).getNextStartedActivity();
        if (next == null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        MainActivity main = launch(MainActivity.class, next);
        await(() -> SessionManager.spaceId > 0);
        await(() -> texts(main.getWindow().getDecorView()).contains(SessionManager.spaceName));
        show("MainActivity", main);
    }

    static void show(String name, Activity activity) {
        System.out.println("== " + name + " ==\n" + texts(activity.getWindow().getDecorView()));
    }
}
