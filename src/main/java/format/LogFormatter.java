/*
 * Formats one log entry as a line ending in a newline. The time is written in the device's default
 * time zone, with a new formatter on each call so no formatter is shared between threads.
 * Locale.US keeps the digits ASCII.
 */
package format;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One line per entry: time, level letter, tag and message, e.g.
 * "2026-12-15 08:30:00.250 E/SmartHome: message".
 */
public class LogFormatter {
    public CharSequence format(long timeStamp, int logLevel, String tag, String message) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(timeStamp));
        return time + ' ' + levelLetter(logLevel) + '/' + tag + ": " + message + '\n';
    }

    /**
     * Log.ASSERT and any level not listed below map to 'A'.
     */
    public static char levelLetter(int logLevel) {
        switch (logLevel) {
            case Log.VERBOSE:
                return 'V';
            case Log.DEBUG:
                return 'D';
            case Log.INFO:
                return 'I';
            case Log.WARN:
                return 'W';
            case Log.ERROR:
                return 'E';
            default:
                return 'A';
        }
    }
}
