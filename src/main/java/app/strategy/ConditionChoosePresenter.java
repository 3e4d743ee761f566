/*
 * Holds the condition screen's selection state: loaded devices and their sensor-only subset, the
 * chosen device and attribute, and the trigger and sensor being built. DeviceListCallback fills
 * the device lists, and ConditionChooseListener edits the rest.
 */
package app.strategy;

import mvp.BasePresenter;

import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.StrategyTrigger;
import com.oblatix.app.entity.vo.StrategyTriggerSensor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.session.SessionManager;

public class ConditionChoosePresenter extends BasePresenter {
   /**
    * Only devices whose typeCode appears here reach filteredDevices.
    */
   public final List<String> sensorTypeCodes = Arrays.asList("ss-pir", "ss-gas", "ss-dor", "ss-smk", "ss-los", "ss-ths", "ss-co1");
   public List<Device> devices;
   public Device selectedDevice;
   public DeviceAttr selectedAttr;
   /**
    * Attribute codes kept when a device is picked; each code has its own branch in the attribute
    * pick handler.
    */
   public final List<String> attrCodes = Arrays.asList("co1", "co2", "humidity", "temperature", "gas", "door", "smk", "person", "formald", "particulate", "illuminance");
   public final List<Device> filteredDevices = new ArrayList();
   public final List<DeviceAttr> filteredAttrs = new ArrayList();
   public int spaceId;
   public StrategyTrigger trigger;
   public StrategyTriggerSensor sensor;

   public ConditionChoosePresenter(ConditionChooseView view) {
      super(view);
      // Starts at the session's space, which filterDevices treats as matching devices of every
      // space.
      this.spaceId = SessionManager.spaceId;
      this.trigger = new StrategyTrigger();
      this.sensor = new StrategyTriggerSensor();
   }

   // Keeps the sensor devices of the chosen space, or of every space while the default space is set
   public final void filterDevices() {
      // A null or empty device list returns early without clearing, so earlier results stay. For
      // example, with spaceId 4 differing from the session's, an "ss-pir" device in space 4 is
      // kept and one in space 7 is dropped.
      if (!SessionManager.isListEmpty(this.devices)) {
         this.filteredDevices.clear();
         Iterator deviceIterator = this.devices.iterator();

         while(deviceIterator.hasNext()) {
            Device device = (Device)deviceIterator.next();
            if (this.sensorTypeCodes.contains(device.typeCode) && (this.spaceId == SessionManager.spaceId || this.spaceId == device.spaceId)) {
               this.filteredDevices.add(device);
            }
         }

      }
   }
}
