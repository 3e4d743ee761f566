/*
 * Click handler for two dialog buttons; the constructor used fixes its behaviour. Mode 0 cancels
 * the dialog, marks the updater's download as user-confirmed and starts it. Mode 1 opens the
 * system app-details settings screen for this package.
 */
package app.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.session.SessionManager;

public final class ActionClickListener implements DialogInterface.OnClickListener {

    // 0-继续下载(target为AppUpdater), 1-打开应用详情页(target为Context)
    public final int mode;
    public final Object target;

    public ActionClickListener(AppUpdater updater) {
        this.mode = 0;
        this.target = updater;
    }

    public ActionClickListener(final Context context) {
        this.mode = 1;
        this.target = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                AppUpdater updater = (AppUpdater) target;
                dialog.cancel();
                // This is set before startDownload so the updater's handler builds and shows the
                // progress dialog when progress messages arrive.
                updater.downloadRequested = true;
                updater.startDownload();
                return;
            }
            default: {
                Context context = (Context) target;
                String pkg = context.getPackageName();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", pkg, null));
                // Resolving first means a device without this settings screen gets a toast instead
                // of an ActivityNotFoundException from startActivity.
                if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    context.startActivity(intent);
                } else {
                    SessionManager.showToast("找不到指定页面");
                }
            }
        }
    }
    
}
