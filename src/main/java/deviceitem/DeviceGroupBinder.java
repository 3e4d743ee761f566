/*
 * Binds a DeviceGroup heading to a row whose root view is a TextView, writing the name and count
 * into it. A room "Kitchen" with 2 devices shows "Kitchen (2)".
 */
package deviceitem;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblatix.app.R;

import me.drakeet.multitype.ItemViewBinder;

public class DeviceGroupBinder extends ItemViewBinder<DeviceGroup, DeviceGroupBinder.Holder> {
    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(TextView view) {
            super(view);
            title = view;
        }
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The item_device_group layout's root must be a TextView, or this cast throws.
        return new Holder((TextView) inflater.inflate(R.layout.item_device_group, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull DeviceGroup group) {
        // A null room name prints as "null".
        holder.title.setText(group.roomName + " (" + group.count + ")");
    }
}
