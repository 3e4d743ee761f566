package app.ui;

import android.app.Dialog;

import function.Consumer2;
import event.ResultEvent;

/**
 * Every variant code does the same thing: dismiss the dialog.
 */
public final class DialogDismissConsumer implements Consumer2 {
    public final int i;
    public final Dialog dialog;


    public DialogDismissConsumer(Dialog dialog, int i) {
        this.i = i;
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object obj) {
        switch ((this.i)) {
            case 0: {
                Dialog dialog = this.dialog;
                // The event is cast but not used; another type throws before the dialog is
                // dismissed.
                ResultEvent resultEvent = (ResultEvent) obj;
                dialog.dismiss();
                return;
            }
            case 1: {
                Dialog dialog = this.dialog;
                ResultEvent resultEvent = (ResultEvent) obj;
                dialog.dismiss();
                return;
            }
            case 2: {
                Dialog dialog = this.dialog;
                ResultEvent resultEvent = (ResultEvent) obj;
                dialog.dismiss();
                return;
            }
            default: {
                Dialog dialog = this.dialog;
                ResultEvent resultEvent = (ResultEvent) obj;
                dialog.dismiss();
                return;
            }
        }
    }
}
