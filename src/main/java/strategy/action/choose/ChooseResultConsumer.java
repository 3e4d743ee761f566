/*
 * Handles the two actions of the strategy action chooser, picked by mode. Mode 0 closes the screen
 * without setting a result. Any other mode gathers the checked devices from the pager adapter and
 * returns them to the caller.
 */
package strategy.action.choose;

import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;

import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.moudle.strategyactionchoose.StrategyActionChooseActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

import app.session.SessionManager;
import filter.DeviceFilters;

public final class ChooseResultConsumer implements Consumer {
    public final StrategyActionChooseActivity activity;
    public final int mode;

    public ChooseResultConsumer(StrategyActionChooseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(Object accepted) {
        switch (this.mode) {
            case 0:
                Activity item = this.activity;
                int flag = StrategyActionChooseActivity.defaultFlag;
                item.finish();
                return;
            // selectedDevices is cleared and refilled from the checked devices on each press, so
            // pressing again after changing checks leaves no stale or duplicate entries.
            default:
                StrategyActionChooseActivity chooser = this.activity;
                SpacePagerAdapter adapter = chooser.pagerAdapter;
                if (adapter != null) {
                    adapter.selectedDevices.clear();
                    adapter.selectedDevices.addAll((Collection<? extends Device>) adapter.devices.stream().filter(DeviceFilters.CHECKED_DEVICE_FILTER).collect(Collectors.toList()));
                    ArrayList<Device> devices = adapter.selectedDevices;
                    // With nothing checked, a toast is shown and the screen stays open for another
                    // try.
                    if (SessionManager.isListEmpty(devices)) {
                        SessionManager.showToast("未选择设备");
                        return;
                    }
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("strategy_action", devices);
                    // The checked devices go back under the key strategy_action with result code
                    // 4, and the caller must match both to read them.
                    chooser.setResult(4, resultIntent);
                    chooser.finish();
                    return;
                }
                // Without a pager adapter the press does nothing.
                return;
        }
    }
}
