/*
 * Byte counts for one download, read by ProgressHandler from msg.obj.
 */
package app.update;

public class DownloadProgress {
    public long bytesRead;
    public long totalBytes;
    public boolean finished;

}
