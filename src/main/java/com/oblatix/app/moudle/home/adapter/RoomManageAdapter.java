/*
 * List adapter for rooms. Each row gets the space name and its device count followed by the 个设备
 * suffix; for example, a deviceCount of 3 shows 3个设备.
 */
package com.oblatix.app.moudle.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.R;
import com.oblatix.app.entity.vo.Space;

import java.util.List;

/**
 * The rooms of the current home in the room list popup, each with its device count.
 */
public class RoomManageAdapter extends BaseQuickAdapter<Space, BaseViewHolder> {
    public RoomManageAdapter(List<Space> spaces) {
        super(R.layout.item_room_manage, spaces);
    }

    @Override
    protected void convert(BaseViewHolder helper, Space space) {
        ((TextView) helper.getView(R.id.tv_room_name)).setText(space.spaceName);
        ((TextView) helper.getView(R.id.tv_device_count)).setText(space.deviceCount + "个设备");
    }
}
