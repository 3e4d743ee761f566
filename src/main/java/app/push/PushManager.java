/*
 * Holds the app-wide push state in one instance reached through Holder.INSTANCE, which the JVM
 * creates on the first access to Holder. Each incoming message is passed to a fixed list of a
 * message handler and then a result handler, and each gets the same shared receivers holder.
 */
package app.push;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.oblatix.app.callback.BaseCallback;

import java.util.Arrays;
import java.util.List;

import callback.PushCallbackHolder;
import callback.PushCallbacks;
import push.PushHandler;
import push.PushMessageHandler;
import push.PushResultHandler;

/**
 * The app's push facade: the cloud push service the account is bound to, and the handlers every
 * incoming push message or command result goes through.
 */
public class PushManager {
    public static class Holder {
        public static final PushManager INSTANCE = new PushManager();
    }

    public CloudPushService cloudPushService;
    public PushCallbacks callbacks;
    public String registrationId;
    public final PushCallbackHolder receivers = new PushCallbackHolder();
    /**
     * Arrays.asList gives a fixed-size list, so handlers can't be added or removed at run time,
     * and the list order decides which handler sees a message first.
     */
    public final List<PushHandler> handlers = Arrays.asList(new PushMessageHandler(), new PushResultHandler());

    /**
     * Passes a message from the push channel to each handler; each handles only its own type.
     */
    public void handle(Context context, BaseCallback message) {
        for (PushHandler handler : handlers) {
            handler.handle(context, message, receivers);
        }
    }
}
