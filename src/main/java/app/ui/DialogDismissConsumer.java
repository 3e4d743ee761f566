/*
 * Dismisses the held dialog each time the Rx stream it is subscribed to emits a Unit. The variant
 * selects a branch, but all four branches (0, 1, 2 and any other value) run the same steps, so its
 * value has no visible effect.
 */
package app.ui;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

import android.app.Dialog;


public final class DialogDismissConsumer implements Consumer {
    public final int variant;
    public final Dialog dialog;


    public DialogDismissConsumer(Dialog dialog, int variant) {
        this.variant = variant;
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object obj) {
        switch ((this.variant)) {
            case 0: {
                Dialog dialog = this.dialog;
                // The cast runs before dismiss, so an item that is not a Unit throws and leaves
                // the dialog showing.
                Unit resultEvent = (Unit) obj;
                dialog.dismiss();
                return;
            }
            case 1: {
                Dialog dialog = this.dialog;
                Unit resultEvent = (Unit) obj;
                dialog.dismiss();
                return;
            }
            case 2: {
                Dialog dialog = this.dialog;
                Unit resultEvent = (Unit) obj;
                dialog.dismiss();
                return;
            }
            default: {
                Dialog dialog = this.dialog;
                Unit resultEvent = (Unit) obj;
                dialog.dismiss();
                return;
            }
        }
    }
}
