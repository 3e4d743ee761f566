/*
 * Handles the result of marking a message read. Both outcomes hide the loading, and only a success
 * posts the profile event and reloads the list for the presenter's current messageType.
 */
package messaging;

import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.protocol.exception.ApiException;

import app.session.SessionManager;
import network.ApiObserver;

/**
 * After a message is marked read: the list reloads from the first page (dropping its red dot) and
 * the profile's new-message dot is refreshed.
 */
public class MarkReadCallback extends ApiObserver<Object> {
    public final MessageListPresenter presenter;

    public MarkReadCallback(MessageListPresenter presenter) {
        super(true);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        presenter.view.hideLoading();
        // The profile screen listens for this event to recompute its unread marker.
        SessionManager.postEvent(new BusEvent<>(BusEvent.EVENT_PROFILE));
        // Reads messageType when the request finishes, so the reload uses whichever type the list
        // shows at that moment.
        presenter.loadMessages(presenter.messageType);
    }

    @Override
    public void onApiError(ApiException e) {
        presenter.view.hideLoading();
    }
}
