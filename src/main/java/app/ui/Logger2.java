package app.ui;

import android.util.Log;

/**
 * printf-style logging under the app's tag.
 */
public class Logger2 {
    public static final String TAG = "SmartHome";

    public static void log(String format, Object... args) {
        Log.d(TAG, args.length == 0 ? format : String.format(format, args));
    }

    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }

    public static void logError(String format, Object... args) {
        Log.e(TAG, args.length == 0 ? format : String.format(format, args));
    }
}
