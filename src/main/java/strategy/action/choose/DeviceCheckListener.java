/*
 * Keeps a device's checked flag in step with its checkbox and redraws the chooser. Each change
 * writes isChecked on the device, then has the presenter's view show the presenter's current space
 * list and filtered devices again.
 */
package strategy.action.choose;

import android.widget.CompoundButton;

import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.moudle.strategyactionchoose.DeviceChooseAdapter;

public final class DeviceCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DeviceChooseAdapter adapter;
    public final Device device;

    public DeviceCheckListener(DeviceChooseAdapter adapter, Device device) {
        this.adapter = adapter;
        this.device = device;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.device.isChecked = isChecked;
        DeviceChoosePresenter presenter = this.adapter.presenter;
        ((DeviceChooseView) presenter.view).showSpacesAndDevices(presenter.spaceList, presenter.filteredDevices);
    }
}
