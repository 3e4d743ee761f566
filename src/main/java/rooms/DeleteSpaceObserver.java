/*
 * Built for each delete with the row's position. The loading indicator is hidden on either
 * outcome, and on error ApiObserver's toast is the only message.
 */
package rooms;

import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.protocol.exception.ApiException;

import app.session.SessionManager;
import network.ApiObserver;

/**
 * After a room at position is deleted: it leaves the list and the home screen reloads its rooms.
 */
public class DeleteSpaceObserver extends ApiObserver<Object> {
    public final RoomManagementPresenter presenter;
    public final int position;

    public DeleteSpaceObserver(RoomManagementPresenter presenter, int position) {
        super(true);
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onSuccess(Object result) {
        presenter.view.hideLoading();
        // The bounds check skips the removal when the list is missing or has shrunk since the tap,
        // for example position 3 with 3 rooms left. The toast and the event still go out.
        if (presenter.spaces != null && position < presenter.spaces.size()) {
            presenter.spaces.remove(position);
            presenter.view.showSpaces(presenter.spaces);
        }
        SessionManager.showToast("删除成功");
        // EVENT_SPACE tells listeners on the bus that the home's rooms changed.
        SessionManager.postEvent(new BusEvent<>(BusEvent.EVENT_SPACE));
    }

    @Override
    public void onApiError(ApiException e) {
        presenter.view.hideLoading();
    }
}
