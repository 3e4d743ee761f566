/*
 * The name depends only on the timestamp, so every entry of one calendar day, whatever its level,
 * goes to the same file.
 */
package naming;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One log file per day, named after its date: "2026-12-15.log". The name may change with every
 * entry, so it is asked for each time.
 */
public class LogFileNamer {
    public boolean isNameChangeable() {
        return true;
    }

    public String generateName(int logLevel, long timestamp) {
        // A new formatter is made on each call, so no SimpleDateFormat is shared between threads;
        // the day boundary follows the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timestamp)) + ".log";
    }
}
