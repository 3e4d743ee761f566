/*
 * Draws each device chosen for a strategy as a grid cell with its name, its icon and a delete
 * badge. The activity sets editMode before binding, and the badge is shown only while that flag is
 * true. Taps on the badge go through the adapter's child-click mechanism to the listener on the
 * RecyclerView.
 */
package com.oblatix.app.moudle.scenedetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.R;
import com.oblatix.app.entity.vo.ActionAttrs;
import com.oblatix.app.entity.vo.Device;

import app.session.SessionManager;

import java.util.List;

import app.ui.ImageLoader;

public class StrategyActionAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {
    /**
     * Read on every bind; changing it affects visible cells only after a refresh such as
     * notifyDataSetChanged.
     */
    public boolean editMode;

    public StrategyActionAdapter(List<Device> devices) {
        super(R.layout.item_scene_device_icon, devices);
    }

    @Override
    public void convert(BaseViewHolder helper, Device item) {
        Device device = (Device) item;
        ConstraintLayout container = helper.getView(R.id.cl_scene_device_icon_container);
        ImageView icon = helper.getView(R.id.iv_device_icon);
        TextView name = helper.getView(R.id.tv_execute_device_name);
        TextView showName = helper.getView(R.id.tv_execute_device_status);
        ImageView delete = helper.getView(R.id.iv_device_icon_delete);
        // Registers the badge for child clicks, which the activity's OnItemChildClickListener
        // receives.
        helper.addOnClickListener(R.id.iv_device_icon_delete);
        delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        name.setText(device.deviceName);
        // A non-empty iconImg is loaded through ImageLoader; otherwise the device type code picks
        // a drawable.
        if (!TextUtils.isEmpty(device.iconImg)) {
            ImageLoader.load(icon, device.iconImg);
        } else {
            icon.setImageResource(Device.getDeviceIcon(device.typeCode));
        }
        // Cells default to the selected look. Any state value other than "on", including null,
        // deselects the cell, and with several state attributes the last one wins: "on" followed
        // by "off" ends deselected.
        container.setSelected(true);
        icon.setSelected(true);
        // Only an explicit "state" attribute decides the on/off look
        if (device.strategyAction != null && !SessionManager.isListEmpty(device.strategyAction.attrs)) {
            for (ActionAttrs attr : device.strategyAction.attrs) {
                if (TextUtils.equals(attr.attrCode, "state")) {
                    container.setSelected(TextUtils.equals(attr.attrValue, "on"));
                    icon.setSelected(TextUtils.equals(attr.attrValue, "on"));
                }
            }
        }
    }
}
