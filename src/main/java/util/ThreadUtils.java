/*
 * Holds one process-wide Handler bound to the main looper, used to post work onto the UI thread.
 */
package util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    /** Posts work to the main thread. */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }
}
