package app.update;

import io.reactivex.observers.DisposableObserver;

import android.app.NotificationManager;
import android.content.DialogInterface;

import com.oblatix.app.protocol.update.AppUpdateService;

import java.io.InputStream;

import app.ui.Logger;

/**
 * Cancel button of the progress dialog. It disposes a running download, sends status -2 so the
 * updater closes the dialog and stops the service, and cancels notification 1.
 */
public class DownloadCancelListener implements DialogInterface.OnClickListener {

    public final AppUpdater updater;

    public DownloadCancelListener(AppUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUpdateService service = updater.service;
        Logger.log("AppUpdateService -> download cancel");
        DisposableObserver<InputStream> observer = service.downloadDisposable;
        if (observer != null && !observer.isDisposed()) {
            observer.dispose();
        }
        service.sendStatus(-2, service.apkFile);
        NotificationManager notificationManager = service.notificationManager;
        if (notificationManager != null) {
            notificationManager.cancel(1);
        }
    }

}
