/*
 * A callback that receives the picked position as an Object and may throw any exception.
 */
package listener;

/**
 * Told the position picked in a PickerView wheel.
 */
public interface DialogListener {
    void accept(Object position) throws Exception;
}
