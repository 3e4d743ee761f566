/*
 * Binds each Device to a tile. The icon, status line, text colour and selected state all come from
 * the device's status, typeCode and attributes through Device's static helpers.
 */
package com.oblatix.app.moudle.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.R;
import com.oblatix.app.entity.vo.Device;

import java.util.List;

import app.ui.ImageLoader;

/**
 * The home's device tiles: icon, name, room and state; a tile is selected while its device is on.
 * The detail button reports a child click.
 */
public class RoomDeviceAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {
    public RoomDeviceAdapter(List<Device> devices) {
        super(R.layout.item_room_device, devices);
    }

    @Override
    protected void convert(BaseViewHolder helper, Device device) {
        ImageView icon = helper.getView(R.id.iv_device_icon);
        // A non-empty iconImg wins; otherwise the icon resource is chosen from typeCode, so a
        // device without an image still gets an icon.
        if (!TextUtils.isEmpty(device.iconImg)) {
            ImageLoader.load(icon, device.iconImg);
        } else {
            icon.setImageResource(Device.getDeviceIcon(device.typeCode));
        }
        ((TextView) helper.getView(R.id.tv_device_name)).setText(device.deviceName);
        ((TextView) helper.getView(R.id.tv_room_name)).setText(device.spaceName);
        TextView status = helper.getView(R.id.tv_device_status);
        // Offline and disabled both count as unreachable. For such a device the status line shows
        // its status text, and the tile is never selected, whatever the attributes say.
        boolean offline = device.status == Device.DEVICE_STATUS_OFFLINE || device.status == Device.DEVICE_STATUS_DISABLE;
        String desc = Device.getDeviceDesc(device.typeCode, device.attributesEntities);
        boolean on = Device.getDeviceOnStatus(device.typeCode, device.attributesEntities);
        // Order of precedence: the unreachable status text, then the type's description, then the
        // on/off text. For example, an online device with an empty description and on true shows
        // 已开启.
        status.setText(offline ? Device.getDeviceStatus(device.status) : !TextUtils.isEmpty(desc) ? desc : on ? "已开启" : "已关闭");
        status.setTextColor(Device.getDeviceDescColor(device.typeCode, device.attributesEntities));
        helper.itemView.setSelected(!offline && on);
        // Registered as a child view, so taps on the detail icon go to the adapter's child-click
        // listener and not to the item click.
        helper.addOnClickListener(R.id.iv_device_detail);
    }
}
