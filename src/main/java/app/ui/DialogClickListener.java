package app.ui;

import android.content.DialogInterface;

import app.ui.DialogUtils.OnConfirmListener;

/**
 * Maps a fixed variant code to a callback: 0, 2 and 4 call onCancel; 1, 3 and any other value call
 * onConfirm. callback must be non-null.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int i;
    public final OnConfirmListener callback;

    public DialogClickListener(OnConfirmListener callback, int i) {
        this.i = i;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The parameter i shadows the field; the field picks the variant, the parameter is passed
        // through unchanged.
        switch ((this.i)) {
            case 0: {
                callback.onCancel(dialogInterface, i);
                return;
            }
            case 1: {
                callback.onConfirm(dialogInterface, i);
                return;
            }
            case 2: {
                callback.onCancel(dialogInterface, i);
                return;
            }
            case 3: {
                callback.onConfirm(dialogInterface, i);
                return;
            }
            case 4: {
                callback.onCancel(dialogInterface, i);
                return;
            }
            default: {
                callback.onConfirm(dialogInterface, i);
                return;
            }
        }
    }
}
