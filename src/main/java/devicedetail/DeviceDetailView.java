/*
 * View contract for the device detail screen: one call shows the device, the other its formatted
 * attribute rows.
 */
package devicedetail;

import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.DeviceDetail;

import java.util.List;

import mvp.BaseView;

public interface DeviceDetailView extends BaseView {
    void showDeviceDetail(DeviceDetail detail);

    void showAttributes(List<DeviceAttr> attrs);
}
