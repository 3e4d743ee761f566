/*
 * Handles a tap on a device in the chooser grid. covern and light-ctmn devices are passed to the
 * view together with the holder's item view. Any other device that has attributes gets its first
 * state attribute flipped between on and off, and that value is written into its strategy action.
 * When selected is non-null, the stored item view's selected flag is toggled and the check icon
 * follows it.
 */
package strategy.action.choose;

import io.reactivex.functions.Consumer;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.moudle.strategyactionchoose.DeviceChooseAdapter;

import java.util.Collections;
import java.util.Iterator;

import app.session.SessionManager;

public final class DeviceSelectConsumer implements Consumer {
    public final DeviceChooseAdapter adapter;
    public final BaseViewHolder holder;
    public final Device device;
    public final Boolean selected;
    public final View itemView;
    public final ImageView checkIcon;

    public DeviceSelectConsumer(DeviceChooseAdapter adapter, BaseViewHolder holder, Device device, Boolean selected, View itemView, ImageView checkIcon) {
        this.adapter = adapter;
        this.holder = holder;
        this.device = device;
        this.selected = selected;
        this.itemView = itemView;
        this.checkIcon = checkIcon;
    }

    @Override
    public final void accept(Object accepted) {
        DeviceChoosePresenter item = this.adapter.presenter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Device value = this.device;
        Boolean selected = this.selected;
        View v = this.itemView;
        ImageView imageView = this.checkIcon;
        View view = viewHolder.itemView;
        if (TextUtils.equals(value.typeCode, "covern")) {
            ((DeviceChooseView) item.view).showCovernDevices(view, value);
        } else if (TextUtils.equals(value.typeCode, "light-ctmn")) {
            ((DeviceChooseView) item.view).showLightDevices(view, value);
        } else if (!SessionManager.isListEmpty(value.attributesEntities)) {
            // Scans for the first attribute coded state. deviceAttr is reset on each pass, so it
            // ends null when nothing matches.
            DeviceAttr deviceAttr = null;
            Iterator<DeviceAttr> it = value.attributesEntities.iterator();
            while (true) {
                deviceAttr = null;
                if (!it.hasNext()) {
                    break;
                }
                DeviceAttr next = it.next();
                if (TextUtils.equals(next.attributeCode, "state")) {
                    deviceAttr = next;
                    break;
                }
            }
            if (deviceAttr != null) {
                // The opposite of the current state is written: stateOn() true gives off, false
                // gives on. The action's attributes are then replaced by this single attribute.
                deviceAttr.value = deviceAttr.stateOn() ? "off" : "on";
                item.updateAttrs(value, Collections.singletonList(deviceAttr));
            }
        }
        // The icon copies the view's state after the toggle, so the two show the same selection.
        if (selected != null) {
            v.setSelected(!v.isSelected());
            imageView.setSelected(v.isSelected());
        }
    }
}
