/*
 * Shared dialog button handlers. CANCEL (mode 0) calls cancel(), which also fires the dialog's
 * cancel listener; DISMISS and any other mode call dismiss().
 */
package app.update;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    
    public static final DismissClickListener DISMISS = new DismissClickListener(1);
    public static final DismissClickListener CANCEL = new DismissClickListener(0);

    public final int mode;

    public DismissClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                dialog.cancel();
                return;
            }
            default: {
                dialog.dismiss();
            }
        }
    }

}
