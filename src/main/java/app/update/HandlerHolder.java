/*
 * Creates the progress handler on the main looper, with this holder as owner.
 */
package app.update;

import android.os.Looper;

public abstract class HandlerHolder extends HandlerBase {
    public ProgressHandler handler;

    public HandlerHolder() {
        handler = new ProgressHandler(this, Looper.getMainLooper());
    }
}
