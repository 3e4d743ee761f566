/*
 * Handles an on/off toggle by updating a status label. When a switch attribute is present, it also
 * sends three device attributes together: the switch as "on" or "off", plus the level and the mode
 * read from their seek bars. The listener receives all three in one list along with the device, so
 * the current level and mode travel with the new power state.
 */
package app.ui;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.oblatix.app.R;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.widget.CustomToggleButton;

import app.ui.DialogUtils.DeviceAttrListener;

import java.util.Arrays;

public final class ToggleAttrListener implements CustomToggleButton.OnToggleListener {
    public final TextView statusText;
    public final DeviceAttr switchAttr;
    public final DeviceAttr levelAttr;
    public final AppCompatSeekBar levelSeekBar;
    public final DeviceAttr modeAttr;
    public final AppCompatSeekBar modeSeekBar;
    public final DeviceAttrListener listener;
    public final Device device;

    public ToggleAttrListener(TextView statusText, DeviceAttr switchAttr, DeviceAttr levelAttr, AppCompatSeekBar levelSeekBar, DeviceAttr modeAttr, AppCompatSeekBar modeSeekBar, DeviceAttrListener listener, Device device) {
        this.statusText = statusText;
        this.switchAttr = switchAttr;
        this.levelAttr = levelAttr;
        this.levelSeekBar = levelSeekBar;
        this.modeAttr = modeAttr;
        this.modeSeekBar = modeSeekBar;
        this.listener = listener;
        this.device = device;
    }

    @Override
    public final void onToggle(boolean isChecked) {
        TextView statusText = this.statusText;
        DeviceAttr switchAttr = this.switchAttr;
        DeviceAttr levelAttr = this.levelAttr;
        SeekBar levelSeekBar = this.levelSeekBar;
        DeviceAttr modeAttr = this.modeAttr;
        SeekBar modeSeekBar = this.modeSeekBar;
        DeviceAttrListener listener = this.listener;
        Device device = this.device;
        // The label changes even when switchAttr is null and nothing is sent.
        statusText.setText(isChecked ? R.string.open : R.string.close);
        if (switchAttr != null) {
            switchAttr.value = isChecked ? "on" : "off";
            // Seek bar progress starts at 0 while the stored value starts at 1, so progress 0
            // becomes "1" and progress 2 becomes "3". levelAttr and modeAttr must be non-null
            // whenever switchAttr is.
            levelAttr.value = String.valueOf(levelSeekBar.getProgress() + 1);
            modeAttr.value = String.valueOf(modeSeekBar.getProgress() + 1);
            if (listener != null) {
                listener.onAttrsChanged(device, Arrays.asList(new DeviceAttr[]{switchAttr, levelAttr, modeAttr}));
            }
        }
    }
}
