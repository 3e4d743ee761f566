/*
 * Robolectric tests of the PushManager singleton. They check that the push account is bound at
 * sign-in and unbound at sign-out, and that push commands reach registered receivers on the main
 * thread. They also check that register results go to the callbacks and leave the successful id
 * stored, and that the default notification channel is created only once. The singleton outlives
 * each test, so forget clears its receivers, callbacks and registration id afterwards.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.oblatix.app.AppTestBase;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.push.notification.NotificationHandler;
import app.session.SessionManager;
import callback.CallBackResult;
import callback.PushCallbackHolder;
import callback.PushCallbacks;
import message.PushCommandWithData;
import server.StubServer;

/** Job 8.2: the push account follows the session; push messages and results reach their handlers. */
public class PushTest extends AppTestBase {
    final PushManager push = PushManager.Holder.INSTANCE;

    @After
    public void forget() {
        push.receivers.receivers.clear();
        push.callbacks = null;
        push.registrationId = null;
    }

    @Test
    public void loginBindsThePushAccountAndLogoutUnbindsIt() {
        signIn();
        // The push service in the test build records the bound account, which signing in sets to
        // the seed mobile.
        assertEquals(StubServer.SEED_MOBILE, PushServiceFactory.getCloudPushService().boundAccount);
        SessionManager.clearSession();
        assertNull(PushServiceFactory.getCloudPushService().boundAccount);
    }

    @Test
    public void aPushCommandWithDataReachesTheReceiversOnTheMainThread() throws Exception {
        List<Thread> threads = new ArrayList<>();
        List<PushCommandWithData> got = new ArrayList<>();
        push.receivers.receivers.add((context, command) -> {
            threads.add(Thread.currentThread());
            got.add(command);
        });
        PushCommandWithData command = new PushCommandWithData();
        command.content = "{\"title\":\"报警\"}";
        Context app = RuntimeEnvironment.getApplication();
        // handle is called from a separate thread to show that delivery moves onto the main
        // looper; join makes sure the call has returned before the wait.
        Thread channel = new Thread(() -> push.handle(app, command));
        channel.start();
        channel.join();
        // Delivery is posted rather than made inline, so the test waits for it instead of checking
        // right after join.
        await(() -> !got.isEmpty());
        assertSame(command, got.get(0));
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }

    @Test
    public void aSuccessfulRegisterResultStoresTheRegistrationId() {
        List<String> registered = new ArrayList<>();
        push.callbacks = new PushCallbacks() {
            public void onRegister(int code, String registrationId) {
                registered.add(code + ":" + registrationId);
            }

            public void onUnRegister(int code) {
            }

            public void onSetPushTime(int code, String pushTime) {
            }

            public void onGetPushStatus(int code, int status) {
            }

            public void onGetNotificationStatus(int code, int status) {
            }
        };
        CallBackResult failed = new CallBackResult();
        // Both results carry the same command code and differ in responseCode; both reach
        // onRegister in order, and the stored id ends up as the successful one.
        failed.command = 12289;
        failed.responseCode = 1;
        failed.content = "bad";
        push.handle(RuntimeEnvironment.getApplication(), failed);
        CallBackResult ok = new CallBackResult();
        ok.command = 12289;
        ok.responseCode = 0;
        ok.content = "reg-42";
        push.handle(RuntimeEnvironment.getApplication(), ok);
        // Callbacks also arrive asynchronously, so the test waits until both have been recorded.
        await(() -> registered.size() == 2);
        assertEquals("reg-42", push.registrationId);
        assertEquals("1:bad", registered.get(0));
    }

    @Test
    public void theDefaultChannelIsCreatedOnce() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel already exists from app start. After it is deleted, createDefaultChannel
        // does not recreate it, because the shared preference flag records that it was already
        // made.
        assertTrue(manager.getNotificationChannel("Heytap PUSH") != null);
        manager.deleteNotificationChannel("Heytap PUSH");
        new NotificationHandler().createDefaultChannel(app);
        assertNull(manager.getNotificationChannel("Heytap PUSH"));
        assertTrue(app.getSharedPreferences("shared_msg_sdk", 0).getBoolean("hasDefaultChannelCreated", false));
    }
}
