// Starts the app as a user starts it, for README's start command: stubs/server runs in-process and the
// launcher activity (SplashActivity) is launched under Robolectric, which stands in for the device.
// Each screen the user reaches is printed: consent, countdown, login (one-click, the seeded user), then home.
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.oblatix.app.AppTestBase;
import com.oblatix.app.R;
import com.oblatix.app.moudle.login.LoginActivity;
import com.oblatix.app.moudle.main.MainActivity;
import com.oblatix.app.moudle.splash.SplashActivity;

import home.HomePresenter;
import io.reactivex.plugins.RxJavaPlugins;
import login.AuthState;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

public class StartApp extends AppTestBase {
    @Test
    public void start() {
        // the app runs on real time here, as on a device (tests move a TestScheduler instead)
        RxJavaPlugins.setComputationSchedulerHandler(null);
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
        LoginActivity login = launch(LoginActivity.class, next);
        show("LoginActivity", login);
        Dialog carrierPage = AuthState.Holder.INSTANCE.authHelper.authPage;
        System.out.println("-- one-click login page --\n" + texts(carrierPage.getWindow().getDecorView()));
        System.out.println("(one-click login with the carrier's number " + StubServer.SEED_MOBILE + ")");
        clickText(carrierPage.getWindow().getDecorView(), "本机号码一键登录");
        await(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        next = shadowOf(login).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("not signed in: " + ShadowToast.getTextOfLatestToast());
        }
        MainActivity main = launch(MainActivity.class, next);
        HomePresenter home = (HomePresenter) main.homeFragment.presenter;
        await(() -> !home.shownDevices.isEmpty() && home.strategies != null && !home.strategies.isEmpty());
        // the home tab, as the user sees it; the other tabs load when they are opened
        System.out.println("== MainActivity, 首页 ==\n" + texts(main.homeFragment.getView()));
    }

    static void show(String name, Activity activity) {
        System.out.println("== " + name + " ==\n" + texts(activity.getWindow().getDecorView()));
    }
}
