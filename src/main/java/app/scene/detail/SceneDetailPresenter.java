/*
 * Holds the scene detail screen's state: the strategy as loaded, a clone being edited, its timer,
 * its first trigger and sensor, the device list and the strategy's actions. The callbacks and the
 * click handler write these public fields directly. bindDevices joins devices to actions once both
 * are present, then refreshSelectedDevices runs ActionCollector over each selected device.
 * formatRepeatDays and describeCondition build the text for the timer and condition rows.
 */
package app.scene.detail;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import mvp.BasePresenter;

import app.session.SessionManager;

import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.app.entity.vo.StrategyAction;
import com.oblatix.app.entity.vo.StrategyDetail;
import com.oblatix.app.entity.vo.StrategyTimer;
import com.oblatix.app.entity.vo.StrategyTrigger;
import com.oblatix.app.entity.vo.StrategyTriggerSensor;
import com.oblatix.app.moudle.conditionchoose.ConditionChooseActivity;

import java.util.ArrayList;
import java.util.List;

import constant.WeekdayNames;

import scene.ActionCollector;

public class SceneDetailPresenter extends BasePresenter<SceneDetailView> {

    /**
     * In the save and load code, "1" selects the timer and "2" selects the trigger and sensor
     * pair; "0" is offered as a choice but sends neither.
     */
    public final String[] triggerTypeValues = new String[]{"0", "1", "2"};
    public final String[] triggerTypeNames = new String[]{"属性触发", "事件触发"};

    public Strategy currentStrategy;
    public StrategyDetail strategyDetail;
    public Strategy editingStrategy;
    /**
     * strategyTimer is the timer as loaded. timer starts as that same object and is edited or
     * replaced by the pickers, and the save request sends timer.
     */
    public StrategyTimer strategyTimer;
    public StrategyTrigger trigger;
    public StrategyTriggerSensor triggerSensor;
    public List<StrategyTrigger> triggers;
    public List<StrategyTriggerSensor> triggerSensors;
    public StrategyTimer timer;
    public List<Device> devices;
    public List<StrategyAction> detailActions;
    public final List<Device> selectedDevices = new ArrayList<>();
    public final List<StrategyAction> strategyActions = new ArrayList<>();

    public SceneDetailPresenter(SceneDetailView view) {
        super(view);
    }

    // Links each loaded device to its strategy action once both lists are present
    public static void bindDevices(SceneDetailPresenter presenter) {
        // An empty list means the other response has not arrived yet; returning here lets both
        // callbacks call this method in either order.
        if (SessionManager.isListEmpty(presenter.devices) ||
                SessionManager.isListEmpty(presenter.detailActions)) {
            return;
        }
        // Cleared before rebuilding so that the second call does not add devices twice.
        presenter.selectedDevices.clear();
        for (StrategyAction strategyAction : presenter.detailActions) {
            for (Device device : presenter.devices) {
                // A device that matches several actions is added once per match and keeps the last
                // matching action.
                if (device.id == strategyAction.entityId) {
                    device.strategyAction = strategyAction;
                    presenter.selectedDevices.add(device);
                }
            }
        }
        presenter.refreshSelectedDevices();
        presenter.view.showDevices(presenter.selectedDevices);
    }

    public void openConditionChooser() {
        Activity context = view.getHostActivity();
        Intent intent = new Intent(context, ConditionChooseActivity.class);
        // Request code 3 is used for the condition chooser's result.
        context.startActivityForResult(intent, 3);
    }

    /**
     * Returns null unless both trigger and sensor are given. The text starts with "当", adds the
     * space name followed by "的" when present, then the device type name. A non-empty changeTo
     * ends it with "触发时"; otherwise the attribute name, the operator description and numberValue
     * are appended.
     */
    public final String describeCondition(StrategyTrigger trigger, StrategyTriggerSensor trigger_sensor) {
        String condition = null;
        if (trigger != null && trigger_sensor != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("当");
            if (!TextUtils.isEmpty(trigger.spaceName)) {
                sb.append(trigger.spaceName + "的");
            }
            sb.append(trigger.deviceTypeName);
            if (!TextUtils.isEmpty(trigger_sensor.changeTo)) {
                sb.append("触发时");
            } else {
                sb.append(trigger_sensor.attrName);
                sb.append(StrategyTriggerSensor.getOperatorDesc(trigger_sensor.operator));
                sb.append(trigger_sensor.numberValue);
            }
            condition = sb.toString();
        }
        return condition;
    }

    // Turns a comma-separated list of weekday numbers (1-based) into display text
    public final String formatRepeatDays(String day) {
        // day must be non-null. Exactly seven entries give the every-day text whatever their
        // values. Otherwise each entry n from 1 to 7 adds WeekdayNames.NAMES[n-1], so "1,3" gives
        // "每", then NAMES[0], then "、", then NAMES[2].
        String[] days = day.split(",");
        StringBuilder sb = new StringBuilder();
        if (days.length == 7) {
            sb.append("每日");
        } else {
            for (String item : days) {
                int dayOfWeek = -1;
                try {
                    // An empty or non-numeric entry stays -1, so it adds only its prefix or
                    // separator and no name.
                    dayOfWeek = !TextUtils.isEmpty(item) ? Integer.parseInt(item) : -1;
                } catch (Exception ex) {

                }
                // The builder is empty only for the first entry, so the first entry gets "每" even
                // when it yields no name.
                if (TextUtils.isEmpty(sb)) {
                    sb.append("每");
                } else {
                    sb.append("、");
                }
                if (dayOfWeek > 0) {
                    sb.append(WeekdayNames.NAMES[dayOfWeek - 1]);
                }
            }
        }
        return sb.toString();
    }

    public final void refreshSelectedDevices() {
        if (SessionManager.isListEmpty(selectedDevices)) {
            return;
        }
        selectedDevices.stream().forEach(new ActionCollector(this));
    }
}
