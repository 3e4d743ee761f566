/*
 * Turns Unit events from an Rx stream for a dialog's buttons into OnConfirmListener calls. Index 0
 * reports a confirm with the positive-button code, and any other index reports a cancel with the
 * negative-button code. The dialog is not dismissed here; it is handed to the listener instead.
 */
package app.ui;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

import android.app.Dialog;
import android.content.DialogInterface;

import app.ui.DialogUtils.OnConfirmListener;

public final class DialogButtonConsumer implements Consumer {
    public final int index;
    public final OnConfirmListener callback;
    public final Dialog dialog;


    public DialogButtonConsumer(OnConfirmListener callback, Dialog dialog, int index) {
        this.index = index;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object object) {
        switch ((this.index)) {
            case 0: {
                OnConfirmListener callback = this.callback;
                Dialog dialog = this.dialog;
                // The item must be a Unit, because any other type throws ClassCastException before
                // the listener runs; the value itself is otherwise unused.
                Unit it = (Unit) object;
                if (callback != null) {
                    callback.onConfirm(dialog, DialogInterface.BUTTON_POSITIVE);
                }
                return;
            }
            default: {
                OnConfirmListener callback = this.callback;
                Dialog dialog = this.dialog;
                Unit it = (Unit) object;
                if (callback != null) {
                    callback.onCancel(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
                return;
            }
        }
    }

}
