/*
 * Lists trigger method names as plain text rows, showing each string unchanged, in the same
 * spinner row layout that StrategyTriggerTypeAdapter uses.
 */
package com.oblatix.app.moudle.scenedetail;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.R;

import java.util.List;

public class StrategyTriggerMethodAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public StrategyTriggerMethodAdapter(List<String> triggerMethodList) {
        super(R.layout.item_strategy_trigger_spinner, triggerMethodList);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView triggerMethod = helper.getView(R.id.tv_trigger_method);
        triggerMethod.setText((String)item);
    }
}
