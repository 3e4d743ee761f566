/*
 * One shared instance writes each warning at warn level under the fixed tag FileLogger.
 */
package platform;

import android.util.Log;

/**
 * Where the file logger reports its own problems: Logcat.
 */
public class LogPlatform {
    public static final LogPlatform instance = new LogPlatform();

    public void warn(String msg) {
        Log.w("FileLogger", msg);
    }
}
