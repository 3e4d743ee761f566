/*
 * Decides from a file's modification time whether it is old enough to delete.
 */
package cleaning;

import java.io.File;

/**
 * Log files (backups too) not written to for maxAgeMillis are deleted when the logger moves to
 * another file.
 */
public class CleanPolicy {
    public final long maxAgeMillis;

    public CleanPolicy(long maxAgeMillis) {
        this.maxAgeMillis = maxAgeMillis;
    }

    public boolean shouldClean(File file) {
        // Strictly older: a file exactly maxAgeMillis old is kept, and a missing file has
        // lastModified 0, so it counts as old.
        return System.currentTimeMillis() - file.lastModified() > maxAgeMillis;
    }
}
