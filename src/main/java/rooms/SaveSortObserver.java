/*
 * Hides the loading indicator on either outcome. Only success leaves edit mode and posts
 * EVENT_SPACE, so after a failure the screen stays in edit mode.
 */
package rooms;

import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.protocol.exception.ApiException;

import app.session.SessionManager;
import network.ApiObserver;

/**
 * After the room order is saved: edit mode ends and the home screen picks up the new order.
 */
public class SaveSortObserver extends ApiObserver<Object> {
    public final RoomManagementPresenter presenter;

    public SaveSortObserver(RoomManagementPresenter presenter) {
        super(true);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        presenter.view.hideLoading();
        // toggleEditMode flips the mode rather than setting it, so this ends edit mode only when
        // the screen was in it.
        presenter.view.toggleEditMode();
        SessionManager.postEvent(new BusEvent<>(BusEvent.EVENT_SPACE));
    }

    @Override
    public void onApiError(ApiException e) {
        presenter.view.hideLoading();
    }
}
