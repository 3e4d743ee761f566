/*
 * Moves a seek bar to one end and reports the result as a device attribute. Index 0 sets the bar
 * to 0 and any other index sets it to 100. The attribute then receives 100 minus the bar's
 * progress, so the reported value runs opposite to the bar position, and the listener gets that
 * single attribute together with the device.
 */
package app.ui;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import app.ui.DialogUtils.DeviceAttrListener;

import java.util.Collections;

public final class SeekBarConsumer implements Consumer {
    public final int index;
    public final AppCompatSeekBar seekBar;
    public final DeviceAttr attr;
    public final DeviceAttr secondAttr;
    public final DeviceAttrListener listener;
    public final Device device;

    public SeekBarConsumer(AppCompatSeekBar seekBar, DeviceAttr attr, DeviceAttr secondAttr,
                           DeviceAttrListener listener, Device device, int index) {
        this.index = index;

        this.seekBar = seekBar;
        this.attr = attr;
        this.secondAttr = secondAttr;
        this.listener = listener;
        this.device = device;
    }

    @Override
    public final void accept(Object object) {
        switch (this.index) {
            case 0: {
                SeekBar seekBar = this.seekBar;
                DeviceAttr attr = this.attr;
                DeviceAttr secondAttr = this.secondAttr;
                DeviceAttrListener listener = this.listener;
                Device device = this.device;
                Unit it = (Unit) object;
                // Progress is set before the null checks, so the bar moves even when no attribute
                // is updated.
                seekBar.setProgress(0);
                if (attr == null || secondAttr == null) {
                    return;
                }
                // The value is read back from the bar rather than taken as a constant, so clamping
                // by setProgress is reflected. With a max of 100, progress 0 gives "100".
                attr.value = String.valueOf(100 - seekBar.getProgress());
                if (listener != null) {
                    listener.onAttrsChanged(device, Collections.singletonList(attr));
                }
                return;
            }
            default: {
                SeekBar seekBar = this.seekBar;
                DeviceAttr attr = this.attr;
                DeviceAttr secondAttr = this.secondAttr;
                DeviceAttrListener listener = this.listener;
                Device device = this.device;
                Unit it = (Unit) object;
                seekBar.setProgress(100);
                if (attr == null || secondAttr == null) {
                    return;
                }
                // Here progress 100 gives the value "0" when the bar's max is at least 100.
                attr.value = String.valueOf(100 - seekBar.getProgress());
                if (listener != null) {
                    listener.onAttrsChanged(device, Collections.singletonList(attr));
                }
                return;
            }
        }
    }

}
