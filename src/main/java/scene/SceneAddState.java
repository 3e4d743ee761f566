/*
 * Holds what the scene-creation screen fills in. The strategy, lists and timer are created once
 * and edited in place, while the trigger fields start null.
 */
package scene;

import mvp.BasePresenter;

import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.app.entity.vo.StrategyAction;
import com.oblatix.app.entity.vo.StrategyTimer;
import com.oblatix.app.entity.vo.StrategyTrigger;
import com.oblatix.app.entity.vo.StrategyTriggerSensor;

import java.util.ArrayList;
import java.util.List;

/**
 * The scene being created: its strategy, the chosen devices and their actions, and its timer or
 * trigger condition.
 */
public class SceneAddState extends BasePresenter<SceneAddView> {
    public final String[] triggerTypes = {Strategy.TRIGGER_TYPE_MANUAL, Strategy.TRIGGER_TYPE_AUTO, Strategy.TRIGGER_TYPE_CONDITION};
    public final String[] triggerTypeNames = {"属性触发", "事件触发"};
    /**
     * CommonlyCheckCallback writes isCommonly on this same instance.
     */
    public final Strategy strategy = new Strategy();
    public final List<Device> devices = new ArrayList<>();
    public final List<StrategyAction> actions = new ArrayList<>();
    public final StrategyTimer timer = new StrategyTimer();
    public StrategyTrigger strategyTrigger;
    public StrategyTriggerSensor triggerSensor;

    public SceneAddState(SceneAddView view) {
        super(view);
    }
}
