/*
 * Shows each family Space as an item_family row, with its name, create time and default badge. The
 * management controls appear only in edit mode. The set-default row and the delete text are
 * registered as child-click targets, which FamilyManagementActivity handles by position.
 */
package com.oblatix.app.moudle.familymanage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.R;
import com.oblatix.app.entity.vo.Space;

import java.util.List;

import app.ui.StringUtils;

public class HomeListAdapter extends BaseQuickAdapter<Space, BaseViewHolder> {

    /**
     * Read again every time a row is bound, so after changing it the rows must be rebound, as
     * setNewData in the activity does, for it to take effect.
     */
    public boolean editMode;

    public HomeListAdapter(List<Space> spaces) {
        super(R.layout.item_family, spaces);
    }

    @Override
    public void convert(BaseViewHolder holder, Space item) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvDefaultBadge = holder.getView(R.id.tv_default_badge);
        TextView tvCreateTime = holder.getView(R.id.tv_create_time);
        View vDivider = holder.getView(R.id.view_divider);
        CheckBox cbSelect = holder.getView(R.id.cb_select);
        TextView tvManage = holder.getView(R.id.tv_default);
        TextView tvDelete = holder.getView(R.id.tv_delete);
        ConstraintLayout clSetDefault = holder.getView(R.id.cl_set_default);
        // These registrations are what deliver cl_set_default and tv_delete taps to the activity's
        // child-click listener.
        holder.addOnClickListener(R.id.cl_set_default, R.id.tv_delete);

        tvName.setText(item.spaceName);
        tvDefaultBadge.setVisibility(item.isDefault ? View.VISIBLE : View.GONE);
        tvCreateTime.setText(StringUtils.getFormattedString(R.string.create_time, item.create_time));

        vDivider.setVisibility(editMode ? View.VISIBLE : View.GONE);
        cbSelect.setVisibility(editMode ? View.VISIBLE : View.GONE);
        tvManage.setVisibility(editMode ? View.VISIBLE : View.GONE);
        tvDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The default space shows a checked but disabled box, so it cannot be unchecked, and other
        // spaces show an unchecked, enabled box.
        cbSelect.setChecked(item.isDefault);
        cbSelect.setEnabled(!item.isDefault);
    }
}
