/*
 * Shared no-op selection listener; the private constructor leaves INSTANCE as the only object.
 */
package callback;

import app.ui.DialogUtils;

/**
 * A selection listener that does nothing.
 */
public final class EmptyCallback implements DialogUtils.OnSelectListener<Object> {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    private EmptyCallback() {
    }

    @Override
    public boolean onItemSelected(Object item, int position) {
        return true;
    }
}
