/*
 * Bound service that hosts an APK download. onCreate starts it in the foreground with an ongoing
 * progress notification under id 1 on Android O and later. onBind hands clients a LocalBinder that
 * returns this instance directly. The binding side stores handler, apkFile and downloadDisposable
 * on the service. sendFileMessage and notifyDownloadFinished post through that handler, so it must
 * be set before either is called.
 */
package com.oblatix.app.protocol.update;

import io.reactivex.observers.DisposableObserver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import app.ui.Logger;

import com.oblatix.app.R;

import java.io.File;
import java.io.InputStream;


import androidx.core.app.NotificationCompat;

public class AppUpdateService extends Service {

    public final LocalBinder binder = new LocalBinder();
    public NotificationManager notificationManager;
    public Handler handler;

    public DisposableObserver<InputStream> downloadDisposable;

    public int state = 0;

    public File apkFile;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        String CHANNEL_ONE_ID = "download";
        String CHANNEL_ONE_NAME = "下载通知";
        NotificationChannel notificationChannel = null;
        // Notification channels exist only from Android O, so the "download" channel is created
        // there and the builder's channel id is ignored on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // 下载通知
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ONE_ID);
        mBuilder.setPriority(0);
        mBuilder.setTicker("下载更新");
        mBuilder.setContentTitle("下载中...");
        mBuilder.setSmallIcon(R.drawable.download_app);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.download_app));
        // A determinate bar with maximum 100 and current 0; with autoCancel off and ongoing on,
        // the notification stays until it is cancelled in code.
        mBuilder.setProgress(100, 0, false);
        mBuilder.setAutoCancel(false);
        mBuilder.setOngoing(true);

        // startForeground runs only on O and later, where the channel exists, using id 1, the same
        // id notifyDownloadFinished cancels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = mBuilder.build();
            startForeground(1, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; onStartCommand
        // does no work itself.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    public final void sendStatus(int what, File file) {
        sendFileMessage(what, file);
    }

    public final void sendFileMessage(int what, File file) {
        // The file travels as a Serializable under "apk_file", and what carries the status code
        // chosen by the caller.
        Message message = new Message();
        message.what = what;
        Bundle bundle = new Bundle();
        bundle.putSerializable("apk_file", file);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * 下载完成后发送安装包文件并取消通知
     */
    public final void notifyDownloadFinished() {
        Logger.log("AppUpdateService -> download finish");

        // Status 1 reports completion with apkFile, then the notification with id 1 is removed.
        sendFileMessage(1, apkFile);
        if (null != notificationManager) {
            notificationManager.cancel(1);
        }
    }

    public class LocalBinder extends Binder {

        public AppUpdateService getService() {
            return AppUpdateService.this;
        }
    }
}
