/*
 * Adapter for the device choice dialog: BaseQuickAdapter inflates item_device_choose for each
 * Device in the given list, and convert puts the device name into its tv_device_name text view.
 */
package com.oblatix.app.moudle.conditionchoose;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.R;
import com.oblatix.app.entity.vo.Device;

import java.util.List;

public class DeviceChooseListAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {

	public DeviceChooseListAdapter(List<Device> mData) {
		super(R.layout.item_device_choose, mData);
	}

	@Override
	public void convert(BaseViewHolder helper, Device item) {
		final TextView label = helper.getView(R.id.tv_device_name);
		label.setText(item.deviceName);
	}
}
