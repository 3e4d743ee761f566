/*
 * Wraps a dialog click listener behind a static factory and forwards each click to it, doing
 * nothing while the held listener is null.
 */
package app.ui;

import android.content.DialogInterface;

public final class ClickListenerWrapper implements DialogInterface.OnClickListener {
    /**
     * Public and non-final, so it can be replaced or set to null after wrapping; onClick reads it
     * again on each click.
     */
    public DialogInterface.OnClickListener listener;

    private ClickListenerWrapper(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    public static ClickListenerWrapper wrap(DialogInterface.OnClickListener listener) {
        return new ClickListenerWrapper(listener);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
