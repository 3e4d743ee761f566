/*
 * Completes a room-change request. On success it hides loading, copies the chosen space id and
 * name into the cached detail, posts a bus event with code 0 and shows a success toast. On failure
 * it hides loading and toasts the error message.
 */
package devicedetail;

import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.protocol.exception.ApiException;

import network.ApiObserver;
import app.session.SessionManager;

public class DeviceSpaceCallback extends ApiObserver {
    public final DeviceDetailHolder presenter;

    public final int spaceId;
    public final String spaceName;

    public DeviceSpaceCallback(DeviceDetailHolder presenter, int spaceId, String spaceName) {
        super();
        this.presenter = presenter;
        this.spaceId = spaceId;
        this.spaceName = spaceName;
    }

    @Override
    public void onFailure(ApiException e) {
        ((DeviceDetailView) presenter.view).dismissLoading();
        SessionManager.showToast(e.msg());
    }

    @Override
    public void onSuccess(Object result) {
        BaseResult baseResult = (BaseResult) result;
        ((DeviceDetailView) presenter.view).dismissLoading();
        // Id and name are updated together so the cached detail stays consistent; the detail must
        // already be loaded.
        presenter.detail.spaceId = spaceId;
        presenter.detail.spaceName = spaceName;
        SessionManager.postEvent(new BusEvent<>(0));
        SessionManager.showToast("修改成功");
    }
}
