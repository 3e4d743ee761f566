/*
 * Handles the outcome of an RxPermissions request raised from an image-source picker dialog.
 * Variant 0 is the camera path and any other value is the album path. When permission is granted,
 * the listener receives that source's fixed key and position ("camera", 0 or "album", 1) and the
 * dialog is dismissed. When it is denied, the listener is not called.
 */
package app.ui;

import io.reactivex.functions.Consumer;

import android.app.Dialog;
import android.content.Context;

import com.tbruyelle.rxpermissions2.Permission;
import app.ui.DialogUtils.OnSelectListener;
import com.oblatix.app.R;

public final class ImageSourceConsumer implements Consumer {
    public final int variant;
    public final OnSelectListener callback;
    public final Dialog dialog;
    public final Context context;


    public ImageSourceConsumer(OnSelectListener callback, Dialog dialog, Context context, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void accept(Object obj) {
        switch ((this.variant)) {
            case 0: {

                OnSelectListener callback = this.callback;
                Dialog dialog = this.dialog;
                Context context = this.context;
                Permission it = (Permission) obj;
                if (it.granted) {
                    if (callback != null) {
                        // The listener is called before the dismiss, so it runs while the dialog
                        // is still showing.
                        callback.onItemSelected("camera", 0);
                    }
                    dialog.dismiss();
                    return;
                }
                // Otherwise an alert appears only if no rationale is due (never ask again), and the dialog stays
                // open either way.
                if (!it.shouldShowRequestPermissionRationale) {
                    // The alert text comes from a string resource through StringUtils.getString,
                    // which needs the application instance to already exist.
                    DialogUtils.showAlertDialog(context, StringUtils.getString(R.string.open_camera_notice_desc));
                }
                return;
            }
            default: {
                OnSelectListener callback = this.callback;
                Dialog dialog = this.dialog;
                Context context = this.context;
                Permission it = (Permission) obj;
                if (it.granted) {
                    if (callback != null) {
                        callback.onItemSelected("album", 1);
                    }
                    dialog.dismiss();
                    return;
                }
                // This follows the same rule as the camera branch, but shows the album notice
                // string.
                if (!it.shouldShowRequestPermissionRationale) {
                    DialogUtils.showAlertDialog(context, StringUtils.getString(R.string.open_album_notice_desc));
                }
                return;
            }
        }
    }
}
