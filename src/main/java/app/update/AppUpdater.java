/*
 * Checks the server for a newer version and drives the download and install of the APK through a
 * bound AppUpdateService. checkForUpdate either starts the download at once (automatic check,
 * wifi, preference on) or shows the update dialog. Confirming on wifi starts it; on mobile data a
 * second dialog asks first. The service reports back through handler messages: 0 carries progress,
 * 1 carries the finished file to install, and -1 and -2 close the dialog and stop the service.
 * context is not set by the constructor and must be assigned before any call, since every path
 * uses it.
 */
package app.update;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.oblatix.app.R;
import com.oblatix.app.SMApplication;
import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.vo.VersionInfo;
import com.oblatix.app.protocol.exception.ApiException;
import com.oblatix.app.protocol.update.AppUpdateService;
import com.oblatix.app.protocol.update.AppUpdateServiceConnection;

import java.io.File;

import client.ApiClient;
import request.RequestParams;
import network.ApiObserver;
import observer.RxTransformers;
import app.session.SessionManager;
import app.ui.ApkFileUtil;
import app.ui.AppUtil;
import app.ui.DialogUtils;
import app.ui.NetworkUtil;
import app.ui.PrefsUtil;
import app.ui.StringUtils;

public class AppUpdater {

    /**
     * Used to start, bind and stop the service, to build the dialogs and to launch the installer.
     */
    public Context context;
    /**
     * Case 0 of the handler updates the progress UI only while this is non-null; stopDownload
     * clears it.
     */
    public AppUpdateService service;
    public ProgressBar progressBar;
    public TextView progressText;
    public AlertDialog progressDialog;
    public ServiceConnection connection = null;
    /**
     * Makes stopDownload unbind and stop only while bound; it is cleared there, so repeated stop
     * calls do nothing.
     */
    public boolean bound = false;
    // 最新版本下载地址
    public String apkUrl = null;
    // 最新版本号
    public String latestVersionName;
    // wifi状态下自动更新
    public boolean autoUpdateInWifi = false;
    // 用户已确认下载, 显示下载进度
    public boolean downloadRequested = false;

    /**
     * The connection keeps a back-reference to this updater; the same instance is passed to
     * bindService and unbindService.
     */
    public AppUpdater() {
        connection = new AppUpdateServiceConnection(this);
    }

    /**
     * Holder idiom: INSTANCE is created on first access to this class, once, under the JVM's
     * class-initialization locking.
     */
    public static class InstanceHolder {

        public static final AppUpdater INSTANCE = new AppUpdater();

    }

    /**
     * From API 26 a service started from the background must use startForegroundService. Binding
     * with BIND_AUTO_CREATE also creates it if needed.
     */
    public final void startDownload() {
        Intent intent = new Intent(context, AppUpdateService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Message sink for the download service. Progress arrives as download_progress and
     * download_total longs in the data bundle, and completion as an apk_file entry.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 更新进度
                case 0:
                    // Automatic downloads leave downloadRequested false, so their progress
                    // messages build and show nothing.
                    if (!downloadRequested) {
                        break;
                    }
                    // The dialog is built once and reused for later messages. It is not
                    // cancelable, so only its cancel button closes it.
                    if (progressDialog == null) {
                        progressDialog = new AlertDialog.Builder(context,
                            R.style.MyAlertDialogStyle).create();
                        progressDialog.setTitle("正在更新");
                        LayoutInflater inflater = progressDialog.getLayoutInflater();
                        @SuppressLint("InflateParams") View dialogView =
                            inflater.inflate(R.layout.layout_download_progress, null, false);
                        progressBar = dialogView.findViewById(R.id.pb_progress);
                        progressText = dialogView.findViewById(R.id.txt_percent);
                        progressDialog.setView(dialogView);
                        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消下载",
                            new DownloadCancelListener(AppUpdater.this));
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                    }
                    if (service != null) {
                        long progress = msg.getData().getLong("download_progress");
                        long max = msg.getData().getLong("download_total");
                        // 注意这里为了避免超过整型数值换算后再设置
                        progressBar.setMax((int)(max / 1024));
                        progressBar.setProgress((int)(progress / 1024));
                        // Percent uses the raw longs. Progress 5242880 of max 10485760 gives
                        // 524288000 / 10485760 = 50, while the bar receives 5120 of 10240.
                        int percent = (int) ((progress * 100) / max);
                        progressText.setText(percent + "%");
                        // The dialog is shown on the first progress update, then sized after
                        // show() to 95% of the display width, for example 1080 px gives 1026.
                        if (!progressDialog.isShowing()) {
                            progressDialog.show();
                            Window dialogWindow = progressDialog.getWindow();
                            Display display = dialogWindow.getWindowManager().getDefaultDisplay();
                            WindowManager.LayoutParams p = dialogWindow.getAttributes();
                            p.width = (int) (display.getWidth() * 0.95);
                            p.gravity = Gravity.CENTER;
                            dialogWindow.setAttributes(p);
                        }
                    }
                    break;
                // 更新完成
                case 1:
                    Bundle data = msg.getData();
                    File apkFile = (File) data.get("apk_file");
                    // A file whose archive package name differs from this app is deleted, and the
                    // service is stopped without launching the installer.
                    if (!isOwnPackageArchive(apkFile)) {
                        if (apkFile != null && apkFile.exists()) {
                            apkFile.delete();
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        stopDownload();
                        break;
                    }
                    // NEW_TASK lets the install activity start even when context is not an
                    // Activity.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // 如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24，使用FileProvider兼容安装apk
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // 参数二:fileprovider authority
                        Uri contentUri =
                            FileProvider.getUriForFile(SMApplication.context, "com.oblatix.app.fileProvider", apkFile);
                        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    } else {
                        // 如果SDK版本<24，即：Build.VERSION.SDK_INT < 24，使用以前的方法安装apk
                        intent.setDataAndType(Uri.fromFile(apkFile),
                            "application/vnd.android.package-archive");
                    }
                    // The installer is launched before the dialog closes; stopDownload then
                    // unbinds and stops the service if bound.
                    context.startActivity(intent);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    stopDownload();
                    break;
                case -1:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    stopDownload();
                    break;
                // 取消下载
                case -2:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    stopDownload();
                    break;
            }
        }
    };

    // 安装包须为本应用的包名, 签名一致性由系统安装程序校验
    private boolean isOwnPackageArchive(File apkFile) {
        // A null path or non-regular file fails at once. getPackageArchiveInfo returns null for an
        // archive it cannot parse, which also fails.
        if (apkFile == null || !apkFile.isFile()) {
            return false;
        }
        PackageInfo archiveInfo =
            context.getPackageManager().getPackageArchiveInfo(apkFile.getPath(), 0);
        return archiveInfo != null && context.getPackageName().equals(archiveInfo.packageName);
    }

    /**
     * Sends the installed version code and handles the reply on the main thread. Empty data means
     * up to date. manualCheck decides whether up-to-date toasts appear and is also handed to
     * ApiObserver. API errors cause no action here.
     */
    public void checkForUpdate(final boolean manualCheck) {
        RequestParams params = new RequestParams();
        params.put("appVersion", app.ui.AppUtil.getVersionCode());
        ApiClient.getInstance().checkVersion(params)
            .compose(RxTransformers.ioToMain)
            .subscribe(new ApiObserver<BaseResult<VersionInfo>>(manualCheck) {
                @Override
                public void onSuccess(BaseResult<VersionInfo> result) {
                    VersionInfo info = result.data;
                    if (info == null) {
                        if (manualCheck) {
                            SessionManager.showToast(R.string.current_version_is_last);
                        }
                        return;
                    }
                    apkUrl = info.apkUrl;
                    latestVersionName = info.appVersionName;
                    // The preference is read on every check, so a changed setting takes effect on
                    // the next check.
                    autoUpdateInWifi = PrefsUtil.getBoolean("auto_update_in_wifi", false);
                    // For example, server version 42 over installed 41 takes the update path; 41
                    // or lower falls to the up-to-date branch.
                    if (info.appVersion > AppUtil.getVersionCode()) {
                        if (manualCheck) {
                            // having == 2 marks a forced update: no cancel button, and the dialog
                            // stays open after confirm.
                            showUpdateDialog(info.appMsg, info.having == 2);
                        } else {
                            // Only an automatic check can skip the dialog, and only when the
                            // preference is on and wifi is connected.
                            if (autoUpdateInWifi && NetworkUtil.isWifiConnected()) {
                                startDownload();
                            } else {
                                showUpdateDialog(info.appMsg, info.having == 2);
                            }
                        }
                    } else {
                        if (manualCheck) {
                            SessionManager.showToast(R.string.current_version_is_last);
                            // latestVersionName was just set from the reply, so this removes a
                            // stored APK named after the server's current version.
                            File apkFile = ApkFileUtil.getApkFile(latestVersionName);
                            if (apkFile.exists()) {
                                apkFile.delete();
                            }
                        }
                    }
                }

                @Override
                public void onApiError(ApiException e) { }
            });
    }

    /**
     * A forced dialog gets null as its cancel label and false as the flag before the listener.
     */
    public final void showUpdateDialog(String message, final boolean mustForce) {
        DialogUtils.showConfirmDialog(context, StringUtils.getString(R.string.app_version_update_title),
            TextUtils.isEmpty(message) ? StringUtils.getString(R.string.app_verison_update_msg) : message,
            StringUtils.getString(R.string.update), mustForce ? null : StringUtils.getString(R.string.cancel), !mustForce, new DialogUtils.OnConfirmListener() {
            @Override
            public void onConfirm(DialogInterface dialog, int which) {
                // No network shows a toast and does nothing else. Wifi starts a visible download.
                // Mobile data asks for confirmation first.
                if (!NetworkUtil.isNetworkAvailable()) {
                    SessionManager.showToast(R.string.no_net_work);
                } else if (NetworkUtil.isWifiConnected()) {
                    downloadRequested = true;
                    startDownload();
                } else {
                    downloadWithoutWifi();
                }
                if (!mustForce) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancel(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Negative button uses the shared CANCEL listener. Positive uses ActionClickListener mode 0,
     * which starts the download as user-confirmed.
     */
    private void downloadWithoutWifi() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle("下载新版本");
        builder.setMessage("检查到您的网络处于非wifi状态,下载新版本将消耗一定的流量,是否继续下载?");
        builder.setNegativeButton("以后再说", DismissClickListener.CANCEL);
        builder.setPositiveButton("继续下载", new ActionClickListener(AppUpdater.this));
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        Window dialogWindow = alertDialog.getWindow();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (display.getWidth() * 0.95);
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
    }

    /**
     * Unbinding and stopping are both needed, since a started service stays alive until stopped
     * and unbound. Clearing service makes any later progress message skip the UI update.
     */
    public final void stopDownload() {
        Intent intent = new Intent(context, AppUpdateService.class);
        if (bound) {
            context.unbindService(connection);
            context.stopService(intent);
            service = null;
            bound = false;
        }
    }

}
