/*
 * Handles the two buttons of the splash screen's privacy dialog. Agreeing records consent in
 * shared preferences, updates the SplashActivity flags and calls its initEvent. Declining finishes
 * the activity.
 */
package splashscreen;

import android.content.DialogInterface;

import com.oblatix.app.moudle.splash.SplashActivity;

import app.ui.DialogUtils;
import app.ui.PrefsUtil;

/**
 * The privacy dialog's buttons: agreeing stores the consent and starts the skip countdown;
 * declining closes the app.
 */
public class AgreementCallback implements DialogUtils.OnConfirmListener {
    public final SplashActivity activity;

    public AgreementCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(DialogInterface dialog, int which) {
        // Written with apply, so the preference is saved asynchronously; the two activity flags
        // below change only in memory.
        PrefsUtil.prefs().edit().putBoolean("privacy_protocol_sign", true).apply();
        dialog.dismiss();
        // Both flags are set before initEvent is called, so they already hold the signed state
        // when it runs.
        activity.firstLaunch = false;
        activity.privacySigned = true;
        activity.initEvent();
    }

    @Override
    public void onCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
