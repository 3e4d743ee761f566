/*
 * Binds each Space to a swipeable room row whose controls follow the public editMode flag. In edit
 * mode swiping is on, the delete and drag icons show and the settings icon is hidden; outside edit
 * mode it is the reverse. The owner sets editMode and then rebinds the rows. Taps on tv_delete
 * reach the owner through the quick adapter's child-click mechanism.
 */
package com.oblatix.app.moudle.roommanage;

import com.jakewharton.rxbinding3.view.RxView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.R;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.widget.SwipeLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import common.ClickConsumer;
import rooms.ItemSwipeListener;

public class RoomListAdapter extends BaseQuickAdapter<Space, BaseViewHolder> {

    /**
     * This is read only in convert, so a change shows only after the rows are rebound, for example
     * by notifyDataSetChanged.
     */
    public boolean editMode = false;

    public RoomListAdapter(List<Space> data) {
        super(R.layout.item_lv_room_setting, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Space item) {
        TextView txtName = holder.getView(R.id.item_txt_title);
        SwipeLayout swipeLayout = holder.getView(R.id.swipe_layout);
        ImageView ivDelete = holder.getView(R.id.iv_delete);
        ImageView ivDrag = holder.getView(R.id.iv_drag);
        ImageView iv_setting = holder.getView(R.id.iv_setting);
        View itemView = holder.getView(R.id.ll_content);

        txtName.setText(item.spaceName);

        swipeLayout.setSwipeEnabled(editMode);

        holder.addOnClickListener(R.id.tv_delete);
        ivDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        ivDrag.setVisibility(editMode ? View.VISIBLE : View.GONE);
        iv_setting.setVisibility(editMode ? View.GONE : View.VISIBLE);
        // Delete-icon taps within one second of the previous one are dropped; the rest go to a
        // ClickConsumer built around this row's SwipeLayout.
        RxView.clicks(ivDelete).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ClickConsumer(swipeLayout));

        ItemSwipeListener listener = new ItemSwipeListener(this, itemView);
        // The row's listener from an earlier bind is replaced, not kept beside the new one.
        swipeLayout.swipeListeners.clear();
        swipeLayout.swipeListeners.add(listener);

    }

}
