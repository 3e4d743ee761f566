/*
 * An Rx consumer for a back button's clicks: every emitted value finishes the activity it was
 * built with, and the value itself is ignored.
 */
package app.action;

import android.app.Activity;

import io.reactivex.functions.Consumer;

/**
 * A back button: closes the screen.
 */
public final class BackClickConsumer implements Consumer<Object> {
    public final Activity activity;

    public BackClickConsumer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object click) {
        activity.finish();
    }
}
