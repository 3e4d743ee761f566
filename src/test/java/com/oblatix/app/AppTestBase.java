/*
 * Provides the shared Robolectric harness for the app's screen tests. Before each test it starts a
 * fresh StubServer, points the API base URL at it, clears the static session and routes the
 * computation scheduler to a TestScheduler. Tests then launch activities, drive taps and clicks,
 * and call await so main-looper work and background replies can settle. After each test every
 * launched activity is torn down and the Rx hooks are reset. The helpers find views by their shown
 * text, check which screen was started, and hand results back between screens.
 */
package com.oblatix.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.dto.response.LoginResult;
import com.oblatix.app.entity.vo.Space;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.session.SessionManager;
import app.ui.PrefsUtil;
import app.ui.StringUtils;
import client.ApiClient;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import server.StubServer;

/**
 * Runs the app under Robolectric against a fresh stubs/server for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Replaced by startServer before every test, so each test sees only its own seeded data.
     */
    protected StubServer server;
    /**
     * Every activity started through launch, kept so stopServer can take each one down after the
     * test.
     */
    protected final List<ActivityController<?>> controllers = new ArrayList<>();
    /** The computation scheduler's time (click throttling, countdowns, polling), moved by tests. */
    protected final TestScheduler clock = new TestScheduler();

    @Before
    public void startServer() throws Exception {
        // Computation-scheduler work, such as throttles and timers, now moves only when a test
        // advances clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // FileProvider keeps its roots per process; each Robolectric test has new app folders
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        server = new StubServer(0).start();
        // The stub server's URL goes in a system property so the app's API client calls the stub
        // for this test.
        System.setProperty("api_base_url", server.baseUrl());
        // The session fields are static and would otherwise carry a login, user or home from an
        // earlier test.
        SessionManager.accessToken = null;
        SessionManager.userId = 0;
        SessionManager.userMobile = null;
        SessionManager.spaceId = 0;
        SessionManager.spaceName = null;
    }

    @After
    public void stopServer() {
        // The app may already have finished or destroyed a screen, so a lifecycle error here is
        // ignored and the rest are still torn down.
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        // This drops the clock hook so the next test starts from default schedulers.
        RxJavaPlugins.reset();
        try {
            // A test that stops the server itself, to simulate a lost connection, would make this
            // throw.
            server.stop();
        } catch (RuntimeException ignored) {
            // a test stopped it already
        }
    }

    /**
     * setup() takes the activity through create, start and resume before it is returned.
     */
    protected <T extends Activity> T launch(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Same as launch(Class) but delivers the intent, usually one captured through started().
     */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Hands the finished child screen's result back to the screen that started it, as Android does. */
    protected static void returnResult(Activity parent, Intent started, Activity child) {
        // Passes the child's result code and result intent to the parent's onActivityResult, using
        // the intent the parent originally started.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    protected static void await(BooleanSupplier condition) {
        // The deadline is ten seconds of wall time, not clock time, because replies come from real
        // threads.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling first runs any posted main-thread callbacks, so the condition sees what the
            // reply handlers have applied.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            try {
                // The short sleep lets background requests move on between polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs in the seeded user as the login screen does, and picks the default home. */
    protected void signIn() {
        // The login request is built by hand and sent synchronously with blockingFirst, so the
        // session is filled before any screen launches.
        JsonObject params = new JsonObject();
        params.addProperty("loginType", 0);
        params.addProperty("account", StubServer.SEED_MOBILE);
        params.addProperty("credential", StringUtils.md5(StubServer.SEED_PASSWORD));
        BaseResult<LoginResult> result = ApiClient.getService().login(params).blockingFirst();
        // The user row is written asynchronously, so screens that read it from the database are
        // only safe after this await.
        SessionManager.saveLoginResult(result.data);
        // the user is cached in the database in the background, as after a real login
        await(() -> SMApplication.daoSession.userInfoDao.load(SessionManager.userId) != null);
        // If several homes are marked default the last one wins, and if none is marked, spaceId
        // stays 0 from startServer.
        for (Space home : ApiClient.getService().listSpaces(0).blockingFirst().data) {
            if (home.isDefault) {
                SessionManager.setSpaceId(home.spaceId);
                SessionManager.setSpaceName(home.spaceName);
            }
        }
        // The token is also written to preferences under access_token, next to the static session
        // value.
        PrefsUtil.putString("access_token", SessionManager.accessToken);
    }

    /** Lets the click throttle (one tap a second) pass the next tap. */
    protected void later() {
        // Two seconds is more than the one-second throttle window, so the next tap is not dropped.
        clock.advanceTimeBy(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Two taps 10 ms apart, which the one-second click throttle takes as one. */
    protected void doubleTap(View view) {
        // The second tap comes 10 ms of clock time later, inside the window, so only one action
        // should follow.
        view.performClick();
        clock.advanceTimeBy(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        view.performClick();
    }

    /** Clicks the first shown view whose text is the given one. */
    protected static boolean clickText(View view, String text) {
        // The search is depth-first, skips hidden subtrees and stops at the first match. It
        // returns performClick's result, and contentEquals compares characters, so styled text
        // also matches.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The activity the given one started last, as an intent, or a failure. */
    protected static Intent started(Activity activity, Class<?> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees the
        // next start and a second call can return null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return intent;
    }

    /** Taps the list row at position (or the given view inside it) with a real touch. */
    protected static void tap(androidx.recyclerview.widget.RecyclerView list, int position, int childId) {
        // The row must be laid out before its on-screen position can be read, which may need an
        // adapter load first.
        await(() -> list.getLayoutManager() != null && list.getLayoutManager().findViewByPosition(position) != null);
        View row = list.getLayoutManager().findViewByPosition(position);
        // A childId of 0 taps the row itself, and any other id taps that view inside the row.
        View target = childId == 0 ? row : row.findViewById(childId);
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // The touch point is the target's centre in the list's coordinates. For example, a target
        // at window (40, 300) that is 100 by 60, inside a list at (0, 200), gives x = 40 - 0 + 50
        // = 90 and y = 300 - 200 + 30 = 130.
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        float y = at[1] - origin[1] + target.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, so the list and its children see a tap, not a
        // drag. The looper is then idled so the click handlers run.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list row that shows the given text. */
    protected static void tapRow(androidx.recyclerview.widget.RecyclerView list, String text) {
        await(() -> list.getChildCount() > 0);
        // Rows that are not laid out return null and are skipped, so only rows on screen can
        // match. The text is matched as a substring of everything the row shows.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            if (row != null && texts(row).contains(text)) {
                tap(list, i, 0);
                return;
            }
        }
        fail(text + " not in the list");
    }

    /** Every text the view tree shows, in order. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Hidden views and empty texts add nothing, and every text is followed by a newline, so a
        // match by contains can cross text boundaries.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
