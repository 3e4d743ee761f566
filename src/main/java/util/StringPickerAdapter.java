/*
 * Exposes a list of strings to the picker by position. The list reference is kept as given, so
 * later changes to that list show through.
 */
package util;

import java.util.List;

import app.picker.PickerAdapter;

public class StringPickerAdapter implements PickerAdapter {
    public final List<String> items;

    public StringPickerAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
