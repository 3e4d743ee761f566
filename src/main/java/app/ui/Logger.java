/*
 * Writes each message to Logcat and, when possible, to a rotating file log that is built lazily on
 * first use. log and logError format with String.format only when arguments are given, and
 * logDebug never formats. The file logger can only be built once SMApplication.context is set, so
 * anything logged before that reaches Logcat only.
 */
package app.ui;

import android.util.Log;

import app.backup.BackupRotationPolicy;
import app.log.FileLogger;
import cleaning.CleanPolicy;
import com.oblatix.app.SMApplication;
import format.LogFormatter;
import naming.LogFileNamer;
import writing.LogFileWriter;

import java.io.File;

/**
 * printf-style logging under the app's tag, to Logcat and, once the app is up, to daily files in
 * the app's "log" folder (kept 7 days, backed up past 10 MiB).
 */
public class Logger {
    public static final String TAG = "SmartHome";
    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms; the L makes the product long arithmetic.
     */
    public static final long KEEP_MILLIS = 7L * 24 * 60 * 60 * 1000;

    private static FileLogger fileLogger;

    public static void log(String format, Object... args) {
        // With no args the format is used as it stands, so a message such as "50%" prints
        // unchanged instead of making String.format throw.
        print(Log.DEBUG, args.length == 0 ? format : String.format(format, args));
    }

    public static void logDebug(String msg) {
        print(Log.DEBUG, msg);
    }

    public static void logError(String format, Object... args) {
        print(Log.ERROR, args.length == 0 ? format : String.format(format, args));
    }

    private static void print(int level, String msg) {
        Log.println(level, TAG, msg);
        FileLogger logger = fileLogger();
        if (logger != null) {
            logger.log(level, TAG, msg);
        }
    }

    /**
     * synchronized so two threads logging at once can't build two FileLogger instances; once
     * built, the same one is always returned.
     */
    private static synchronized FileLogger fileLogger() {
        if (fileLogger == null && SMApplication.context != null) {
            FileLogger.Builder builder = new FileLogger.Builder(new File(SMApplication.context.getFilesDir(), "log").getPath());
            builder.nameGenerator = new LogFileNamer();
            // 10 * 1024 * 1024 = 10,485,760 bytes is the size limit passed to the backup rotation.
            builder.rotationStrategy = new BackupRotationPolicy(10 * 1024 * 1024, 0);
            builder.cleanStrategy = new CleanPolicy(KEEP_MILLIS);
            builder.formatter = new LogFormatter();
            builder.fileWriter = new LogFileWriter();
            fileLogger = new FileLogger(builder);
        }
        return fileLogger;
    }
}
