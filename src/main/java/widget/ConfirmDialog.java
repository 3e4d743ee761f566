package widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A title, a message and up to two buttons. A button whose text is empty is not shown.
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
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, positiveListener);
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, negativeListener);
            }
            return builder.create();
        }
    }
}
