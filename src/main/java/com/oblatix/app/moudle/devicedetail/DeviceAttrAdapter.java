/*
 * Binds each DeviceAttr in the list to one row of the item_device_attribute layout, putting its
 * attributeName and value into the row's two text views; BaseQuickAdapter holds the list and calls
 * convert when it binds a row.
 */
package com.oblatix.app.moudle.devicedetail;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.R;
import com.oblatix.app.entity.vo.DeviceAttr;

import java.util.List;

public class DeviceAttrAdapter extends BaseQuickAdapter {

    public DeviceAttrAdapter(List list) {
        super(R.layout.item_device_attribute, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        // The cast assumes every element of the list is a DeviceAttr; any other element throws
        // ClassCastException here.
        DeviceAttr deviceAttr = (DeviceAttr)o;
        TextView tvDeviceAttrName = (TextView)baseViewHolder.getView(R.id.tv_device_attr_name);
        TextView tvDeviceAttrValue = (TextView)baseViewHolder.getView(R.id.tv_device_attr_value);
        tvDeviceAttrName.setText(deviceAttr.attributeName);
        tvDeviceAttrValue.setText(deviceAttr.value);
    }
}
