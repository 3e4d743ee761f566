/*
 * Adapter for the attribute choice dialog: for each DeviceAttr in the list given to the
 * constructor, BaseQuickAdapter inflates item_device_attr_choose and calls convert to fill it.
 */
package com.oblatix.app.moudle.conditionchoose;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.R;
import com.oblatix.app.entity.vo.DeviceAttr;

import java.util.List;

public class DeviceAttrChooseListAdapter extends BaseQuickAdapter<DeviceAttr, BaseViewHolder> {

	public DeviceAttrChooseListAdapter(List<DeviceAttr> mData) {
		super(R.layout.item_device_attr_choose, mData);
	}

	@Override
	public void convert(BaseViewHolder helper, DeviceAttr item) {
		// Each row shows only the attribute name.
		final TextView label = helper.getView(R.id.tv_device_attr_name);
		label.setText(item.attributeName);
	}
}
