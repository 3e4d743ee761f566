/*
 * The contract the scene-add handlers use to push repeat text, time, trigger types and the chosen
 * trigger type to the screen, on top of BaseView.
 */
package scene;

import com.oblatix.app.entity.vo.Device;

import java.util.List;

import mvp.BaseView;

public interface SceneAddView extends BaseView {
    void showRepeatText(String repeatStr);

    void showSceneName(String sceneName);

    void showTriggerTypes(String[] triggerTypes);

    void showDevices(List<Device> devices);

    void showTriggerType(String triggerType);

    void showTime(String time);

    void setCommonlyChecked(boolean isChecked);

    @Deprecated
    void showTriggerTypeNames(String[] typeNames);
}
