/*
 * Routes the running devices screen's clicks and pull-to-refresh to the activity or its
 * RunningDevicePresenter. One instance is made per code.
 */
package device;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblatix.app.moudle.runningdevice.RunningDeviceActivity;

import io.reactivex.functions.Consumer;

/**
 * The running devices screen: 0 back, 1 switch all off, 2 pull to refresh.
 */
public final class RunningDeviceAction implements Consumer<Object>, SwipeRefreshLayout.OnRefreshListener {
    public final RunningDeviceActivity activity;
    public final int code;

    public RunningDeviceAction(RunningDeviceActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void accept(Object click) {
        // accept handles code 0 as back and every other code as switch all off; onRefresh ignores
        // the code and always reloads.
        if (code == 0) {
            activity.finish();
        } else {
            ((RunningDevicePresenter) activity.presenter).switchAllOff();
        }
    }

    @Override
    public void onRefresh() {
        ((RunningDevicePresenter) activity.presenter).loadDevices();
    }
}
