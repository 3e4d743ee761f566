/*
 * Asks the PackageManager, through the application context, for this app's own package info and
 * returns its versionCode field.
 */
package app.ui;

import android.content.pm.PackageManager;

import com.oblatix.app.SMApplication;

public class AppUtil {
    /**
     * The installed version code of this app, or 0 when it cannot be read.
     */
    public static int getVersionCode() {
        try {
            return SMApplication.context.getPackageManager().getPackageInfo(SMApplication.context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
