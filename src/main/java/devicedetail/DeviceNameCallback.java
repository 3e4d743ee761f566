/*
 * Completes a rename request. On success it hides the loading indicator, writes the new name into
 * the presenter's cached detail, posts a bus event with code 0 and shows a success toast. On
 * failure it only hides the loading indicator.
 */
package devicedetail;

import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.protocol.exception.ApiException;

import network.ApiObserver;
import app.session.SessionManager;

public class DeviceNameCallback extends ApiObserver {
    public final DeviceDetailHolder presenter;
    public final String newName;

    public DeviceNameCallback(DeviceDetailHolder presenter, String newName) {
        super();
        this.presenter = presenter;
        this.newName = newName;
    }

    @Override
    public void onFailure(ApiException e) {
        ((DeviceDetailView) presenter.view).dismissLoading();
    }

    @Override
    public void onSuccess(Object result) {
        BaseResult baseResult = (BaseResult) result;
        ((DeviceDetailView) presenter.view).dismissLoading();
        // Requires the detail to be loaded already, since it is dereferenced without a check.
        presenter.detail.entityName = newName;
        SessionManager.postEvent(new BusEvent<>(0));
        SessionManager.showToast("修改成功");
    }
}
