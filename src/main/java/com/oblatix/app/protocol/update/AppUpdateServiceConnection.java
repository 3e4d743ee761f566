/*
 * Connects an AppUpdater to AppUpdateService and starts the APK download once bound.
 * onServiceConnected sets the owner's service and bound fields and passes the owner's handler to
 * the service. It then resolves the target file from the latest version name and starts a
 * DownloadHelper download unless one is still active. onServiceDisconnected clears the owner's
 * service and bound fields.
 */
package com.oblatix.app.protocol.update;

import io.reactivex.observers.DisposableObserver;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import app.download.DownloadHelper;
import app.session.SessionManager;
import app.ui.ApkFileUtil;
import app.update.AppUpdater;
import app.update.ServiceDownloadListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;


public class AppUpdateServiceConnection implements ServiceConnection {

    public final AppUpdater owner;

    public AppUpdateServiceConnection(AppUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        AppUpdateService.LocalBinder myBinder = (AppUpdateService.LocalBinder) iBinder;
        AppUpdateService service = myBinder.getService();
        owner.service = service;
        owner.bound = true;
        // 绑定Service后将Handler传入Service，并开始下载安装包
        service.handler = owner.handler;
        String apkUrl = owner.apkUrl;
        String latestVersionName = owner.latestVersionName;
        // Locking the service serializes this check-and-start with any other code that locks the
        // same instance.
        synchronized (service) {
            // With an empty or null URL, only a toast is shown and no file or download is created.
            if (TextUtils.isEmpty(apkUrl)) {
                SessionManager.showToast("下载地址不可用");
            } else {
                service.apkFile = ApkFileUtil.getApkFile(latestVersionName);
                if (service.apkFile.exists()) {
                    File apkFile = service.apkFile;
                    if (apkFile != null) {
                        // An existing file is opened as a zip and its classes.dex CRC is read. An
                        // IOException is only printed, and the download below runs either way.
                        try (ZipFile zip = new ZipFile(apkFile.getPath())) {
                            zip.getEntry("classes.dex").getCrc();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                DisposableObserver<InputStream> disposable = service.downloadDisposable;
                // A new download starts only if none was started or the previous one is disposed,
                // so binding again while one runs does not start a second.
                if (disposable == null || disposable.isDisposed()) {
                    service.downloadDisposable = DownloadHelper.download(apkUrl, service.apkFile, new ServiceDownloadListener(service));
                }
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        owner.service = null;
        owner.bound = false;
    }
}
