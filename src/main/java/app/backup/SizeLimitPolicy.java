/*
 * A one-method contract: callers pass the current file and rotate it when true comes back.
 */
package app.backup;

import java.io.File;

/**
 * Decides from a log file's size whether it is due for rotation.
 */
public interface SizeLimitPolicy {
    boolean shouldRotate(File file);
}
