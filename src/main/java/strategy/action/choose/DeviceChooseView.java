/*
 * Contract the chooser calls back on: redraw the space tabs with their devices, and handle a
 * covern or light-ctmn device tapped in a grid item view.
 */
package strategy.action.choose;

import android.view.View;

import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.Space;

import java.util.List;

import mvp.BaseView;

public interface DeviceChooseView extends BaseView {

    void showSpacesAndDevices(List<Space> spaces, List<Device> devices);

    void showCovernDevices(View view, Device device);

    void showLightDevices(View view, Device device);
}
