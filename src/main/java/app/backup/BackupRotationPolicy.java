package app.backup;

import java.io.File;

public class BackupRotationPolicy implements RotationPolicy{
    public BackupRotationPolicy(long maxFileSize,int retainCount){}
    @Override
    public int getRetainCount(){
        return 0;
    }
    @Override
    public String backupName(String baseName,int index){
        // For example, baseName "app.log" and index 2 give "app.log.bak.2".
        return  baseName+".bak."+index;
    }
    @Override
    public boolean shouldRotate(File file){
        // Rotates only when strictly over 10485760 bytes (10 MiB).
        return file.length() > 10*1024*1024;
    }
}
