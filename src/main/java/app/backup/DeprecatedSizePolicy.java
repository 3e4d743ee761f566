package app.backup;

import java.io.File;

@Deprecated
public class DeprecatedSizePolicy implements SizeLimitPolicy{
    public DeprecatedSizePolicy(long maxFileSize){}
    @Override
    public boolean shouldRotate(File file){
        // Rotates only when strictly over 1048576 bytes (1 MiB).
        return file.length() > 1024*1024;
    }
}
