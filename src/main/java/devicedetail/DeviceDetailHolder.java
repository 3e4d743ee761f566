/*
 * Presenter holding the device detail shared by the load, rename and room-change callbacks; null
 * until loaded.
 */
package devicedetail;

import mvp.BasePresenter;

import com.oblatix.app.entity.vo.DeviceDetail;

public class DeviceDetailHolder extends BasePresenter {

    public DeviceDetail detail;

    public DeviceDetailHolder(DeviceDetailView view) {
        super(view);
    }
}
