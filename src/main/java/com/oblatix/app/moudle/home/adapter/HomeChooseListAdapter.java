/*
 * List adapter for the home chooser. Each row shows a space's name and is marked selected when its
 * id equals the session's current space id, so the row state follows SessionManager.spaceId at
 * bind time.
 */
package com.oblatix.app.moudle.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.R;
import com.oblatix.app.entity.vo.Space;

import java.util.List;

import app.session.SessionManager;

/**
 * The user's homes in the home chooser; the current home is selected.
 */
public class HomeChooseListAdapter extends BaseQuickAdapter<Space, BaseViewHolder> {
    public HomeChooseListAdapter(List<Space> spaces) {
        super(R.layout.item_home_choose, spaces);
    }

    @Override
    protected void convert(BaseViewHolder helper, Space space) {
        TextView name = helper.getView(R.id.tv_name);
        name.setText(space.spaceName);
        // Evaluated only when a row is bound, so after the current space changes the list must be
        // rebound for the selection to move.
        helper.itemView.setSelected(space.spaceId == SessionManager.spaceId);
    }
}
