/*
 * Adds a retain count and indexed backup names to the size-limit check.
 */
package app.backup;

public interface RotationPolicy extends SizeLimitPolicy{
    int getRetainCount();
    String backupName(String baseName,int index);
}
