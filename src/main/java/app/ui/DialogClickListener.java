/*
 * Adapts a DialogInterface click to an OnConfirmListener and passes the dialog and button code
 * through unchanged. Variants 0, 2 and 4 go to onCancel, while variants 1 and 3 and every other
 * value go to onConfirm, so 7 or -1 both confirm.
 */
package app.ui;

import android.content.DialogInterface;

import app.ui.DialogUtils.OnConfirmListener;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final OnConfirmListener callback;

    public DialogClickListener(OnConfirmListener callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch ((this.variant)) {
            case 0: {
                // The callback must be non-null, because every branch calls it without a check.
                callback.onCancel(dialogInterface, which);
                return;
            }
            case 1: {
                callback.onConfirm(dialogInterface, which);
                return;
            }
            case 2: {
                callback.onCancel(dialogInterface, which);
                return;
            }
            case 3: {
                callback.onConfirm(dialogInterface, which);
                return;
            }
            case 4: {
                callback.onCancel(dialogInterface, which);
                return;
            }
            default: {
                callback.onConfirm(dialogInterface, which);
                return;
            }
        }
    }
}
