/*
 * Shows one item_room_choose row per Space: the space name, plus a select icon that is visible
 * only on the row whose spaceId equals selectedSpaceId. convert reads that id only when a row
 * binds, so callers must notify the adapter after changing it.
 */
package com.oblatix.app.moudle.roomchoose;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.R;
import com.oblatix.app.entity.vo.Space;

import java.util.List;

public class RoomChooseAdapter extends BaseQuickAdapter {
    public int selectedSpaceId;

    public RoomChooseAdapter(List data) {
        super(R.layout.item_room_choose, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        // Every item in the list must be a Space, or this cast throws.
        Space item = (Space) o;
        ImageView ivSelect = helper.getView(R.id.ivSelect);
        TextView tvRoomName = helper.getView(R.id.tvRoomName);
        tvRoomName.setText(item.spaceName);
        ivSelect.setVisibility(item.spaceId==selectedSpaceId?View.VISIBLE:View.GONE);
    }
}
