/*
 * Receives what HomePresenter and HomeRefreshHandler produce for the home screen: title, scenes,
 * spaces, room tabs, devices, current space and list visibility.
 */
package home;

import android.view.View;

import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.entity.vo.Strategy;

import java.util.List;

import mvp.BaseView;

public interface HomeView extends BaseView {
    void showTitle(String title);

    void showStrategies(List<Strategy> strategies);

    void showSpaceSelector(List<Space> spaces);

    /**
     * Receives the presenter's shownDevices instance, which is cleared and refilled on each tab
     * change.
     */
    void showDevices(List<Device> devices);

    void showSpaces(List<Space> spaces);

    void showDeviceMenu(View anchor, Device device);

    void showCurrentSpace(Space currentSpace);

    void onDeviceAction(View anchor, Device device);

    void setSpaceListVisible(boolean visible);

    void showSpaceTabs(List<Space> spaceTabs);
}
