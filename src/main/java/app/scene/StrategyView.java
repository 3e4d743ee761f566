/*
 * View contract for the strategy screen: trigger type options and filtered strategies.
 */
package app.scene;

import mvp.BaseView;

import com.oblatix.app.entity.vo.Strategy;

import java.util.List;

public interface StrategyView extends BaseView {
    void showTriggerTypes(String[] types);
    void showStrategies(List<Strategy> strategies);
}
