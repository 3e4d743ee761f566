/*
 * Screen operations the presenter and listener call: device and attribute list pickers, a value
 * chooser, and a value hint with a selectable flag.
 */
package app.strategy;

import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.StrategyTriggerSensor;

import java.util.List;

import mvp.BaseView;

public interface ConditionChooseView extends BaseView {
   void setValueHint(String hint, boolean selectable);

   void showAttributes(List<DeviceAttr> attrs);

   void showDevices(List<Device> devices);

   void showValueChooser(DeviceAttr attr, StrategyTriggerSensor sensor);
}
