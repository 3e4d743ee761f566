/*
 * Creates the default notification channel once and records this in shared preferences so later
 * runs skip it. The channel name comes from a string resource, with a fixed fallback. The stored
 * flag is the outcome of the attempt, so a failed attempt is retried the next time the task runs.
 */
package app.push.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.heytap.mcssdk.R;

import java.util.Objects;

/**
 * 创建默认通知渠道，并记录是否已创建
 */
public class DefaultChannelCreator implements Runnable {

    public final NotificationHandler mHandler;
    public final Context mContext;

    public DefaultChannelCreator(NotificationHandler handler, Context context) {
        this.mHandler = handler;
        this.mContext = context;
    }

    @Override
    public void run() {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = this.mContext.getSharedPreferences("shared_msg_sdk", 0);
        if(sharedPreferences.getBoolean("hasDefaultChannelCreated", false)) {
            return;
        } else {
            String channelName = this.mContext.getString(R.string.system_default_channel);
            // Used when the resource string is empty.
            if(TextUtils.isEmpty(channelName)) {
                channelName = "System Default Channel";
            }

            // Throws NullPointerException before anything is created if no handler was given.
            Objects.requireNonNull(mHandler);
            boolean result;
            NotificationManager notificationManager;
            if (mContext != null
                    && (notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)) != null) {
                // The channel id is fixed. NotificationChannel requires API 26 or higher.
                notificationManager.createNotificationChannel(
                        new NotificationChannel("Heytap PUSH", channelName, NotificationManager.IMPORTANCE_DEFAULT));
                result = true;
            } else {
                result = false;
            }
            // commit writes synchronously. Storing false leaves the flag unset in effect, so the
            // next run tries again.
            sharedPreferences.edit().putBoolean("hasDefaultChannelCreated", result).commit();
        }
    }
}
