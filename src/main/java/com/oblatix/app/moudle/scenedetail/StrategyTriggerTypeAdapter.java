/*
 * Lists trigger type codes in the shared spinner row layout, showing each one as the name from
 * Strategy.getTriggerTypeName, so the list data stays the codes while the rows show names.
 */
package com.oblatix.app.moudle.scenedetail;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.R;
import com.oblatix.app.entity.vo.Strategy;

import java.util.List;

public class StrategyTriggerTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public StrategyTriggerTypeAdapter(List<String> triggerMethodList) {
        super(R.layout.item_strategy_trigger_spinner, triggerMethodList);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView triggerType = helper.getView(R.id.tv_trigger_method);
        triggerType.setText(Strategy.getTriggerTypeName((String)item));
    }
}
