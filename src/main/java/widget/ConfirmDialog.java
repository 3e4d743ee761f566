/*
 * Builds an AlertDialog from public fields set on ConfirmDialogBuilder. create() then rewires the
 * button clicks so that a button with a listener calls only that listener, and the dialog stays
 * open until the listener closes it.
 */
package widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A title, a message and up to two buttons. A button whose text is empty is not shown. A button
 * only calls its listener: closing the dialog is left to the listener.
 */
public final class ConfirmDialog {
    private ConfirmDialog() {
    }

    public static class ConfirmDialogBuilder {
        public final Context context;
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;
        public boolean cancelable = true;
        /** The dialog theme; 0 takes the app's alert dialog theme. */
        public int style;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public Dialog create() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, style)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancelable);
            // Each button is added only when its text is non-null; otherwise AlertDialog leaves
            // that button hidden.
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, positiveListener);
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, negativeListener);
            }
            AlertDialog dialog = builder.create();
            // creates the buttons, whose clicks then go to the listeners alone (not to AlertDialog,
            // which would close the dialog after every click)
            dialog.create();
            // This must run after dialog.create(), because getButton returns null until the
            // dialog's views exist. A button with a null listener keeps AlertDialog's own click
            // handling, which closes the dialog.
            leaveOpen(dialog, AlertDialog.BUTTON_POSITIVE, positiveListener);
            leaveOpen(dialog, AlertDialog.BUTTON_NEGATIVE, negativeListener);
            return dialog;
        }

        private static void leaveOpen(AlertDialog dialog, int which, DialogInterface.OnClickListener listener) {
            if (listener != null) {
                // Replaces the click handler AlertDialog installed. The listener receives the
                // dialog and the button constant, for example BUTTON_POSITIVE, just as a normal
                // DialogInterface callback would.
                dialog.getButton(which).setOnClickListener(button -> listener.onClick(dialog, which));
            }
        }
    }
}
