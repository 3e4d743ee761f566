/*
 * Checks a numeric threshold typed into a dialog, then stores it on a sensor and reports it. Empty
 * input, or a value outside minValue to maxValue, shows a toast and leaves the dialog open. An
 * accepted value is written to sensor.numberValue and passed to the listener with position 0, and
 * then the dialog is dismissed.
 */
package app.ui;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.oblatix.app.entity.vo.StrategyTriggerSensor;

import app.session.SessionManager;
import app.ui.DialogUtils.OnSelectListener;

public final class ThresholdInputConsumer implements Consumer {
    public final EditText input;
    public final double minValue;
    public final double maxValue;
    public final StrategyTriggerSensor sensor;
    public final OnSelectListener callback;
    public final Dialog dialog;

    public ThresholdInputConsumer(EditText input, double minValue, double maxValue, StrategyTriggerSensor sensor,
                                  OnSelectListener callback, Dialog dialog) {
        this.input = input;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.sensor = sensor;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object object) {
        EditText input = this.input;
        double minValue = this.minValue;
        double maxValue = this.maxValue;
        StrategyTriggerSensor sensor = this.sensor;
        OnSelectListener callback = this.callback;
        Dialog dialog = this.dialog;
        Unit it = (Unit) object;
        if (TextUtils.isEmpty(input.getText())) {
            SessionManager.showToast("请输入阈值");
            return;
        }
        // Unparsable text becomes NaN, which is out of every range.
        double value = StringUtils.parseDoubleOr(input.getText().toString(), Double.NaN);
        // Both bounds are inclusive, so with a range of 0 to 100, "100" passes and "100.5" fails.
        if (Double.isNaN(value) || value < minValue || value > maxValue) {
            SessionManager.showToast("输入值需在范围内");
            return;
        }
        // Parsing the same text again yields the same number, because it already parsed as valid
        // above; the 0.0 fallback is not reached here.
        sensor.numberValue = StringUtils.parseDoubleOr(input.getText().toString(), 0.0);
        if (callback != null) {
            callback.onItemSelected(sensor, 0);
        }
        dialog.dismiss();
    }
}
