/*
 * Wraps a single notifySelected call as a Runnable, so the report can be run later instead of at
 * once.
 */
package picker;

import com.oblatix.widget.picker.PickerView;

/**
 * Reports the wheel's current position to its listener, once the wheel is set up.
 */
public final class PickerRunnable implements Runnable {
    public final PickerView pickerView;

    public PickerRunnable(PickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public void run() {
        pickerView.notifySelected();
    }
}
