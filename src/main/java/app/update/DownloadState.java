/*
 * Static slots: one current handler and one shared progress instance.
 */
package app.update;

public class DownloadState {
    public static HandlerBase currentHandler;

    public static final DownloadProgress progress = new DownloadProgress();
}
