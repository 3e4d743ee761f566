/*
 * Gates channel creation on API level: below Android 8 the call does nothing, and from Android 8
 * on DefaultChannelCreator runs at once on the caller's thread.
 */
package app.push.notification;

import android.content.Context;
import android.os.Build;

/**
 * Sets up the push notification channel: DefaultChannelCreator creates it once, on Android 8 and
 * later where channels exist.
 */
public class NotificationHandler {
    public void createDefaultChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            new DefaultChannelCreator(this, context).run();
        }
    }
}
