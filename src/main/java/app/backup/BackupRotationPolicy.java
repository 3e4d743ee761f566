/*
 * Size-based rotation policy that also sets how many backups are kept and how each backup is
 * named.
 */
package app.backup;

import java.io.File;

public class BackupRotationPolicy implements RotationPolicy{
    public final long maxFileSize;
    public final int retainCount;
    public BackupRotationPolicy(long maxFileSize,int retainCount){
        this.maxFileSize=maxFileSize;
        this.retainCount=retainCount;
    }
    @Override
    public int getRetainCount(){
        return retainCount;
    }
    @Override
    public String backupName(String baseName,int index){
        // For base "app.log" and index 3 this yields "app.log.bak.3"; the index is appended as
        // given, with no padding or range check.
        return  baseName+".bak."+index;
    }
    @Override
    public boolean shouldRotate(File file){
        // Rotates only when strictly over maxFileSize bytes.
        return file.length() > maxFileSize;
    }
}
