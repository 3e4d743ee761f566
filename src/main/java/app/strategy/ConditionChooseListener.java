/*
 * Handles the condition screen's clicks and list picks, with one handler per instance chosen by
 * its fixed type. accept acts on clicks: close, confirm, open room choice, show the device or
 * attribute list, or open the value chooser. onItemSelected acts on picks of an attribute, a
 * device or a value. Both work on the activity's ConditionChoosePresenter state (selected device
 * and attribute, filtered attributes, trigger and sensor), which confirm finally returns. Each
 * pick resets what depends on it, so the order is device, attribute, then a value for ranged
 * attributes, and confirm is refused until the last needed step marks the trigger selected.
 */
package app.strategy;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.oblatix.app.entity.vo.Brand;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.StrategyTrigger;
import com.oblatix.app.entity.vo.StrategyTriggerSensor;
import com.oblatix.app.moudle.conditionchoose.ConditionChooseActivity;
import com.oblatix.app.moudle.roomchoose.RoomChooseActivity;

import java.util.Iterator;
import java.util.Objects;

import app.session.SessionManager;
import app.ui.DialogUtils.OnSelectListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click and selection handlers of the condition choose screen, picked by {@code type}.
 */
public final class ConditionChooseListener implements Consumer, OnSelectListener {
   /**
    * Chooses the branch in both accept and onItemSelected and never changes after construction, so
    * one instance serves one control: 0 to 4 and any other value for clicks, 6, 7 and any other
    * value for picks.
    */
   public final int type;
   public final ConditionChooseActivity activity;

   /**
    * The switch has only a default branch, so every type stores the activity in the same way.
    */
   public ConditionChooseListener(ConditionChooseActivity activity, int type) {
      this.type = type;
      switch(type) {
      default:
         this.activity = activity;
      }
   }

   @Override
   public boolean onItemSelected(Object item, int position) {
      // What item is cast to depends on type: 6 expects a DeviceAttr, 7 a Device, and anything
      // else a StrategyTriggerSensor, and a mismatch throws ClassCastException. Every branch
      // returns true, even when item is null and nothing changes.
      switch(this.type) {
      case 6:
         ConditionChooseActivity attrActivity = this.activity;
         DeviceAttr attr = (DeviceAttr)item;
         int attrDefault = ConditionChooseActivity.defaultValue;
         // A listener built without an activity throws NullPointerException here, before any state
         // is touched.
         Objects.requireNonNull(attrActivity);
         if (attr != null) {
            attrActivity.tvDeviceAttr.setText(attr.attributeName);
            ConditionChoosePresenter attrPresenter = (ConditionChoosePresenter)attrActivity.presenter;
            attrPresenter.selectedAttr = attr;
            String specs = attr.specs;
            String attributeCode = attr.attributeCode;
            // The attribute's identity goes into the sensor that confirm returns, while the
            // DeviceAttr itself is kept for the value chooser.
            attrPresenter.sensor.attrCode = attributeCode;
            attrPresenter.sensor.attrName = attr.attributeName;
            // The previous attribute's choice is dropped; an on/off attribute selects itself below.
            attrPresenter.sensor.changeTo = null;
            attrPresenter.trigger.hasSelected = false;

            // A missing key or malformed specs text raises JSONException, which is only printed.
            // Fields assigned before the failure stay, and hasSelected remains false, so confirm
            // is refused.
            try {
               JSONObject specsObject = new JSONObject(specs);
               // On/off sensors are set straight to "yes"; ranged sensors take their limits from the specs
               if (TextUtils.equals(attributeCode, "co1") || TextUtils.equals(attributeCode, "gas") || TextUtils.equals(attributeCode, "door") || TextUtils.equals(attributeCode, "smk") || TextUtils.equals(attributeCode, "person")) {
                  // The hint shows the specs' own "yes" text and passes false as the selectable
                  // flag. Between this branch and the six ranged ones below, each of the eleven
                  // codes in attrCodes is handled.
                  String yesText = (String)specsObject.get("yes");
                  ((ConditionChooseView)attrPresenter.view).setValueHint(yesText, false);
                  attrPresenter.sensor.changeTo = "yes";
                  attrPresenter.trigger.hasSelected = true;
               } else if (TextUtils.equals(attributeCode, "humidity")) {
                  ((ConditionChooseView)attrPresenter.view).setValueHint("\u9009\u62e9", true);
                  // Limits are stored as strings through String.valueOf, so numbers 0 and 100
                  // become "0" and "100" for the value chooser. hasSelected stays false until a
                  // value is picked in the default branch below.
                  attrPresenter.selectedAttr.min = String.valueOf(specsObject.get("min"));
                  attrPresenter.selectedAttr.max = String.valueOf(specsObject.get("max"));
                  attrPresenter.selectedAttr.unit = (String)specsObject.get("unitName");
               } else if (TextUtils.equals(attributeCode, "temperature")) {
                  ((ConditionChooseView)attrPresenter.view).setValueHint("\u9009\u62e9", true);
                  // This branch and the remaining ranged branches match the humidity one and
                  // differ only in the code they test.
                  attrPresenter.selectedAttr.min = String.valueOf(specsObject.get("min"));
                  attrPresenter.selectedAttr.max = String.valueOf(specsObject.get("max"));
                  attrPresenter.selectedAttr.unit = (String)specsObject.get("unitName");
               } else if (TextUtils.equals(attributeCode, "formald")) {
                  ((ConditionChooseView)attrPresenter.view).setValueHint("\u9009\u62e9", true);
                  attrPresenter.selectedAttr.min = String.valueOf(specsObject.get("min"));
                  attrPresenter.selectedAttr.max = String.valueOf(specsObject.get("max"));
                  attrPresenter.selectedAttr.unit = (String)specsObject.get("unitName");
               } else if (TextUtils.equals(attributeCode, "particulate")) {
                  ((ConditionChooseView)attrPresenter.view).setValueHint("\u9009\u62e9", true);
                  attrPresenter.selectedAttr.min = String.valueOf(specsObject.get("min"));
                  attrPresenter.selectedAttr.max = String.valueOf(specsObject.get("max"));
                  attrPresenter.selectedAttr.unit = (String)specsObject.get("unitName");
               } else if (TextUtils.equals(attributeCode, "illuminance")) {
                  ((ConditionChooseView)attrPresenter.view).setValueHint("\u9009\u62e9", true);
                  attrPresenter.selectedAttr.min = String.valueOf(specsObject.get("min"));
                  attrPresenter.selectedAttr.max = String.valueOf(specsObject.get("max"));
                  attrPresenter.selectedAttr.unit = (String)specsObject.get("unitName");
               } else if (TextUtils.equals(attributeCode, "co2")) {
                  ((ConditionChooseView)attrPresenter.view).setValueHint("\u9009\u62e9", true);
                  attrPresenter.selectedAttr.min = String.valueOf(specsObject.get("min"));
                  attrPresenter.selectedAttr.max = String.valueOf(specsObject.get("max"));
                  attrPresenter.selectedAttr.unit = (String)specsObject.get("unitName");
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }

         return true;
      case 7:
         ConditionChooseActivity deviceActivity = this.activity;
         // A device pick invalidates everything that follows it, so the attribute, its label, the
         // sensor's attribute fields and the selected flag are all cleared before the new device
         // is applied.
         Device device = (Device)item;
         int deviceDefault = ConditionChooseActivity.defaultValue;
         Objects.requireNonNull(deviceActivity);
         if (device != null) {
            deviceActivity.tvDeviceName.setText(device.deviceName);
            ConditionChoosePresenter devicePresenter = (ConditionChoosePresenter)deviceActivity.presenter;
            devicePresenter.selectedDevice = device;
            // The previous device's attribute and on/off choice are dropped.
            devicePresenter.selectedAttr = null;
            // The attribute label goes back to a fixed prompt text, matching the cleared
            // selection.
            deviceActivity.tvDeviceAttr.setText("\u8bf7\u9009\u62e9");
            devicePresenter.sensor.attrCode = null;
            devicePresenter.sensor.attrName = null;
            devicePresenter.sensor.changeTo = null;
            devicePresenter.trigger.hasSelected = false;
            // The list is rebuilt from scratch, so the type 4 list offers only the new device's
            // attributes whose codes are in attrCodes, in the device's own order. A device with
            // none leaves it empty, and type 4 then shows nothing.
            devicePresenter.filteredAttrs.clear();
            Iterator attrIterator = devicePresenter.selectedDevice.attributesEntities.iterator();

            while(attrIterator.hasNext()) {
               DeviceAttr deviceAttr = (DeviceAttr)attrIterator.next();
               if (devicePresenter.attrCodes.contains(deviceAttr.attributeCode)) {
                  devicePresenter.filteredAttrs.add(deviceAttr);
               }
            }

            // brandId is written only when the device has a brand, so otherwise the trigger keeps
            // the brandId it already held.
            Brand brand = devicePresenter.selectedDevice.brand;
            if (brand != null) {
               devicePresenter.trigger.brandId = brand.id;
            }

            // Device identity and location go into the trigger, and the device id also goes into
            // the sensor, so both objects returned on confirm refer to the same device.
            devicePresenter.trigger.entityId = devicePresenter.selectedDevice.deviceId;
            devicePresenter.trigger.typeId = devicePresenter.selectedDevice.typeId;
            devicePresenter.trigger.entityCode = devicePresenter.selectedDevice.deviceCode;
            devicePresenter.trigger.entityName = devicePresenter.selectedDevice.deviceName;
            devicePresenter.trigger.deviceTypeName = devicePresenter.selectedDevice.typeName;
            devicePresenter.trigger.spaceId = devicePresenter.selectedDevice.spaceId;
            devicePresenter.sensor.entityId = devicePresenter.selectedDevice.deviceId;
         }

         return true;
      default:
         ConditionChooseActivity valueActivity = this.activity;
         // The sensor built by the value chooser replaces the presenter's sensor outright rather
         // than being merged into it, and the trigger is then marked complete.
         StrategyTriggerSensor sensor = (StrategyTriggerSensor)item;
         int valueDefault = ConditionChooseActivity.defaultValue;
         Objects.requireNonNull(valueActivity);
         if (sensor != null) {
            // The label is the operator description followed directly by numberValue with no
            // separator; for example, a description ">" and value 30 would show ">30".
            valueActivity.tvDeviceValue.setText(StrategyTriggerSensor.getOperatorDesc(sensor.operator) + sensor.numberValue);
            ConditionChoosePresenter valuePresenter = (ConditionChoosePresenter)valueActivity.presenter;
            valuePresenter.sensor = sensor;
            valuePresenter.trigger.hasSelected = true;
         }

         return true;
      }
   }

   @Override
   public void accept(Object event) {
      // Each event is a Unit click signal that carries no data, so all input comes from the
      // presenter.
      switch(this.type) {
      case 0:
         ConditionChooseActivity closeActivity = this.activity;
         Unit closeEvent = (Unit)event;
         int closeDefault = ConditionChooseActivity.defaultValue;
         // Finishing without setResult makes the caller receive RESULT_CANCELED with no extras.
         closeActivity.finish();
         break;
      case 1:
         ConditionChooseActivity confirmActivity = this.activity;
         Unit confirmEvent = (Unit)event;
         int confirmDefault = ConditionChooseActivity.defaultValue;
         ConditionChoosePresenter confirmPresenter = (ConditionChoosePresenter)confirmActivity.presenter;
         StrategyTrigger trigger = confirmPresenter.trigger;
         StrategyTriggerSensor triggerSensor = confirmPresenter.sensor;
         // Confirm is refused until an on/off attribute or a chosen value has set hasSelected; the
         // toast shows a fixed prompt and the screen stays open.
         if (!trigger.hasSelected) {
            SessionManager.showToast("\u8bf7\u9009\u62e9\u89e6\u53d1\u6761\u4ef6");
         } else {
            Intent resultIntent = new Intent();
            // The caller reads the trigger and sensor under these two keys, with result code 3.
            resultIntent.putExtra("condition_device", trigger);
            resultIntent.putExtra("condition_device_attr", triggerSensor);
            confirmActivity.setResult(3, resultIntent);
            confirmActivity.finish();
         }
         break;
      case 2:
         ConditionChooseActivity roomActivity = this.activity;
         Unit roomEvent = (Unit)event;
         int roomDefault = ConditionChooseActivity.defaultValue;
         ConditionChoosePresenter roomPresenter = (ConditionChoosePresenter)roomActivity.presenter;
         // The room chooser is started from the view's activity with request code 2, so its answer
         // arrives in that activity's onActivityResult; the current spaceId is sent as space_id.
         Activity hostActivity = ((ConditionChooseView)roomPresenter.view).getActivity();
         int spaceId = roomPresenter.spaceId;
         Intent roomIntent = new Intent(hostActivity, RoomChooseActivity.class);
         roomIntent.putExtra("space_id", spaceId);
         hostActivity.startActivityForResult(roomIntent, 2);
         break;
      case 3:
         ConditionChooseActivity devicesActivity = this.activity;
         Unit devicesEvent = (Unit)event;
         int devicesDefault = ConditionChooseActivity.defaultValue;
         ConditionChoosePresenter devicesPresenter = (ConditionChoosePresenter)devicesActivity.presenter;
         // With no matching devices the click does nothing, and the list is only as current as the
         // last filterDevices call.
         if (!SessionManager.isListEmpty(devicesPresenter.filteredDevices)) {
            ((ConditionChooseView)devicesPresenter.view).showDevices(devicesPresenter.filteredDevices);
         }
         break;
      case 4:
         ConditionChooseActivity attrsActivity = this.activity;
         Unit attrsEvent = (Unit)event;
         int attrsDefault = ConditionChooseActivity.defaultValue;
         ConditionChoosePresenter attrsPresenter = (ConditionChoosePresenter)attrsActivity.presenter;
         // Nothing is shown until a device pick has filled filteredAttrs, since only the device
         // branch adds to it.
         if (!SessionManager.isListEmpty(attrsPresenter.filteredAttrs)) {
            ((ConditionChooseView)attrsPresenter.view).showAttributes(attrsPresenter.filteredAttrs);
         }
         break;
      default:
         ConditionChooseActivity valueActivity = this.activity;
         Unit valueEvent = (Unit)event;
         // 0 is View.VISIBLE, so the value chooser opens only while that icon is shown and an
         // attribute is selected; the current sensor is passed along with it.
         if (valueActivity.ivDeviceValueMore.getVisibility() == 0) {
            ConditionChoosePresenter valuePresenter = (ConditionChoosePresenter)valueActivity.presenter;
            DeviceAttr selectedAttr = valuePresenter.selectedAttr;
            if (selectedAttr != null) {
               ((ConditionChooseView)valuePresenter.view).showValueChooser(selectedAttr, valuePresenter.sensor);
            }
         }
      }

   }
}
