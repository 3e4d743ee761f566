/*
 * Decides rotation from file size alone against a byte limit fixed at construction, with no retain
 * count or backup naming.
 */
package app.backup;

import java.io.File;

@Deprecated
public class DeprecatedSizePolicy implements SizeLimitPolicy{
    public final long maxFileSize;
    public DeprecatedSizePolicy(long maxFileSize){
        this.maxFileSize=maxFileSize;
    }
    @Override
    public boolean shouldRotate(File file){
        // Rotates only when strictly over maxFileSize bytes.
        return file.length() > maxFileSize;
    }
}
