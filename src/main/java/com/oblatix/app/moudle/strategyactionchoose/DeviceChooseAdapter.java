/*
 * Binds each Device to one row of the device picker, showing its name, icon, online state, a
 * checkbox and an on/off look. The row's selected state is first set from the device status, then
 * overridden by a "state" attribute in the device's strategy action when one is found. Checkbox
 * changes go to a DeviceCheckListener and throttled row taps go to a DeviceSelectConsumer. Each is
 * given this adapter and the device, so both can reach the shared presenter.
 */
package com.oblatix.app.moudle.strategyactionchoose;

import io.reactivex.internal.functions.Functions;

import com.jakewharton.rxbinding3.view.RxView;

import strategy.action.choose.DeviceCheckListener;
import strategy.action.choose.DeviceChoosePresenter;
import strategy.action.choose.DeviceSelectConsumer;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.R;
import com.oblatix.app.entity.vo.ActionAttrs;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.StrategyAction;


import java.util.List;
import java.util.concurrent.TimeUnit;

import app.session.SessionManager;

import app.ui.ImageLoader;

public class DeviceChooseAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {

    /**
     * Presenter of the picker page, set once in the constructor.
     */
    public DeviceChoosePresenter presenter;

    public DeviceChooseAdapter(List<Device> deviceList, DeviceChoosePresenter presenter) {
        super(R.layout.fragment_device_choose_item, deviceList);
        this.presenter = presenter;
    }

    @Override
    public void convert(BaseViewHolder helper, Device device) {
        ImageView ivDeviceIcon = helper.getView(R.id.ivDeviceIcon);
        TextView tvDeviceName = helper.getView(R.id.tvDeviceName);
        TextView tvStatus = helper.getView(R.id.tvStatus);
        CheckBox checkbox = helper.getView(R.id.checkbox);

        View content = helper.getView(R.id.content);

        // Registers the checkbox with BaseQuickAdapter's child-click callback, in addition to the
        // check listener set below.
        helper.addOnClickListener(R.id.checkbox);

        tvDeviceName.setText(device.deviceName);
        // A non-empty iconImg is loaded as a remote image; otherwise a drawable chosen by typeCode
        // is used.
        if (!TextUtils.isEmpty(device.iconImg)) {
            ImageLoader.load(ivDeviceIcon, device.iconImg);
        } else {
            ivDeviceIcon.setImageResource((Device.getDeviceIcon(device.typeCode)));
        }
        // Status 0 or 4 is shown as offline, with no checkbox and the row not selected. Any other
        // status shows the checkbox, set to the device's isChecked value.
        if (device.status == 4 || device.status == 0) {
            checkbox.setVisibility(View.GONE);
            content.setSelected(false);

            tvStatus.setText(R.string.label_offline);
            tvStatus.setTextColor(SessionManager.getColor(R.color.color_gray_1));
        } else {
            checkbox.setVisibility(View.VISIBLE);
            // The listener of the row's former device must not take this device's check.
            checkbox.setOnCheckedChangeListener(null);
            checkbox.setChecked(device.isChecked);
            content.setSelected(true);

            tvStatus.setText("");
        }

        // The "state" attribute decides the on/off look, except for curtains and dimmable lights
        Boolean isOn = null;
        StrategyAction stdAction = device.strategyAction;
        if (stdAction != null) {
            if (!SessionManager.isListEmpty(stdAction.attrs)) {
                for (ActionAttrs action : device.strategyAction.attrs) {
                    // For covern and light-ctmn devices every attribute is skipped, so isOn stays
                    // null and the status-based selection stands.
                    if (TextUtils.equals(device.typeCode, "covern")
                            || TextUtils.equals(device.typeCode, "light-ctmn")) {
                        continue;
                    }
                    // The first "state" attribute wins: a value of "on" gives true, and any other
                    // value gives false.
                    if (TextUtils.equals(action.attrCode, "state")) {
                        isOn = TextUtils.equals(action.attrValue, "on");
                        break;
                    }
                }
            }
        }
        // A found state overrides the status branch, so it even applies to offline rows. For
        // example, an offline row with state "on" ends up selected.
        if (isOn != null) {
            content.setSelected(isOn);
            ivDeviceIcon.setSelected(isOn);
        }

        // Attached after setChecked, so restoring the stored check during binding does not fire
        // it.
        checkbox.setOnCheckedChangeListener(new DeviceCheckListener(this, device));

        Boolean finalIsOn = isOn;
        // throttleFirst lets only the first tap in each one-second window reach the consumer.
        // Errors go to RxJava's default error consumer.
        RxView.clicks(helper.itemView)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new DeviceSelectConsumer(this, helper, device, finalIsOn, content, ivDeviceIcon),
                        Functions.ERROR_CONSUMER,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
    }

}
