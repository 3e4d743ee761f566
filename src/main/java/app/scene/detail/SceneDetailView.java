/*
 * The screen operations that the presenter, the click handler and the API callbacks call: edit
 * mode, strategy and device display, the enable switch, and the timer and trigger rows.
 */
package app.scene.detail;

import mvp.BaseView;

import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.Strategy;

import java.util.List;

public interface SceneDetailView extends BaseView {

    void setEditable(boolean editable);

    void showStrategy(Strategy strategy);

    void showDevices(List<Device> devices);

    void setStrategyEnabled(boolean isChecked);

    void showRepeatText(String weekdays);

    void showTimeText(String time);

    void showTriggerTypeText(String triggerType);

    void showTriggerSensorText(String triggerSensor);

    @Deprecated
    void showTriggerTypeNames(String[] triggerTypes);

    void showTriggerTypes(String[] triggerTypes);
}
