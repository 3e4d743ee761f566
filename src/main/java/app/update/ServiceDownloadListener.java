/*
 * Observer handed to an AppUpdateService's download stream; onNext and onComplete do nothing, so
 * its only work is the error path, which logs the message and then notifies the held service.
 */
package app.update;

import com.oblatix.app.protocol.update.AppUpdateService;

import java.io.InputStream;

import app.ui.Logger;
import io.reactivex.observers.DisposableObserver;

/**
 * The service's download: a failure stops it with status -1; success is reported by the
 * progress handler once every byte has been read.
 */
public class ServiceDownloadListener extends DisposableObserver<InputStream> {
    /**
     * Held so onError can reach the service's apk file and its message sender.
     */
    public final AppUpdateService service;

    public ServiceDownloadListener(AppUpdateService service) {
        this.service = service;
    }

    @Override
    public void onNext(InputStream stream) {
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("AppUpdateService -> download error : %s", e.getMessage());
        service.sendFileMessage(-1, service.apkFile);
    }

    @Override
    public void onComplete() {
    }
}
