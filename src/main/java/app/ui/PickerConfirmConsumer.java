/*
 * Serves two confirm actions from one Consumer, with the constructor that ran deciding the index.
 * The DeviceAttr constructor (index 0) sets the second attribute to "stop" and reports it for the
 * device. The PickerView constructor (index 1) joins the current items of the hour and minute
 * pickers with a colon, passes the result to the listener and dismisses the dialog. The fields are
 * typed Object so that both shapes fit, and accept casts them back according to index.
 */
package app.ui;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

import android.app.Dialog;

import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.widget.picker.PickerView;

import app.picker.PickerAdapter;
import app.ui.DialogUtils.DeviceAttrListener;
import app.ui.DialogUtils.OnSelectListener;

import java.util.Collections;

public final class PickerConfirmConsumer implements Consumer {
    public final int index;
    /**
     * Holds a DeviceAttr for index 0 and a PickerView for index 1, and secondTarget does the same.
     * callback and dialog hold a DeviceAttrListener and a Device for index 0, and an
     * OnSelectListener and a Dialog for index 1.
     */
    public final Object firstTarget;
    public final Object secondTarget;
    public final Object callback;
    public final Object dialog;

    public PickerConfirmConsumer(DeviceAttr firstTarget, DeviceAttr secondTarget, DeviceAttrListener callback,
                                 Device dialog) {
        this.index = 0;

        this.firstTarget = firstTarget;
        this.secondTarget = secondTarget;
        this.callback = callback;
        this.dialog = dialog;
    }

    public PickerConfirmConsumer(PickerView firstTarget, PickerView secondTarget, OnSelectListener callback,
                                 Dialog dialog) {
        this.index = 1;

        this.firstTarget = firstTarget;
        this.secondTarget = secondTarget;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object object) {
        switch (this.index) {
            case 0: {
                DeviceAttr attr = (DeviceAttr) this.firstTarget;
                DeviceAttr secondAttr = (DeviceAttr) this.secondTarget;
                DeviceAttrListener listener = (DeviceAttrListener) this.callback;
                Device device = (Device) this.dialog;
                Unit it = (Unit) object;
                // A null first attribute ends the action. Otherwise only the second attribute is
                // changed and sent.
                if (attr == null) {
                    return;
                }
                secondAttr.value = "stop";
                if (listener != null) {
                    listener.onAttrsChanged(device, Collections.singletonList(secondAttr));
                }
                return;
            }
            default: {
                PickerView hourPicker = (PickerView) this.firstTarget;
                PickerView minutePicker = (PickerView) this.secondTarget;
                OnSelectListener callback = (OnSelectListener) this.callback;
                Dialog dialog = (Dialog) this.dialog;
                Unit it = (Unit) object;
                int hourIndex = hourPicker.getCurrentItem();
                PickerAdapter pickerAdapter = hourPicker.adapter;
                // A picker with no adapter yields null, which string concatenation turns into the
                // text "null", giving for example "08:null".
                String selectHour = (String) (pickerAdapter == null ? null : pickerAdapter.getItem(hourIndex));
                int minuteIndex = minutePicker.getCurrentItem();
                PickerAdapter minuteAdapter = minutePicker.adapter;
                String selectMin = (String) (minuteAdapter == null ? null : minuteAdapter.getItem(minuteIndex));
                String time = selectHour + ":" + selectMin;
                if (callback != null) {
                    callback.onItemSelected(time, 0);
                }
                // Unlike index 0, this path dismisses the dialog even when no listener is set.
                dialog.dismiss();
                return;
            }
        }
    }
}
