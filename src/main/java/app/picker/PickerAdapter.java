/*
 * A wheel asks for items by position, counted against getItemCount.
 */
package app.picker;

/**
 * The items of a PickerView wheel.
 */
public interface PickerAdapter {
    Object getItem(int position);

    int getItemCount();
}
