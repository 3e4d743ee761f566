/*
 * Binds a DeviceItem row by showing the device's name and an icon. A non-empty iconImg is loaded
 * through ImageLoader; otherwise the local drawable for the device's typeCode is used.
 */
package deviceitem;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblatix.app.R;
import com.oblatix.app.entity.vo.Device;

import app.ui.ImageLoader;
import me.drakeet.multitype.ItemViewBinder;

public class DeviceItemBinder extends ItemViewBinder<DeviceItem, DeviceItemBinder.Holder> {
    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View view) {
            super(view);
            // Both ids must exist in item_running_device, or these fields are null and binding
            // throws.
            icon = view.findViewById(R.id.iv_device_icon);
            name = view.findViewById(R.id.tv_device_name);
        }
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_running_device, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull DeviceItem item) {
        Device device = item.device;
        // Each branch sets the icon, so a reused holder gets a new image whichever way the device
        // is shown.
        if (!TextUtils.isEmpty(device.iconImg)) {
            ImageLoader.load(holder.icon, device.iconImg);
        } else {
            // Chosen from typeCode alone when the device has no image address.
            holder.icon.setImageResource(Device.getDeviceIcon(device.typeCode));
        }
        holder.name.setText(device.deviceName);
    }
}
