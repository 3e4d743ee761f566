/*
 * Handles the result of setting a default home. Both outcomes hide the loading, and a success also
 * posts a home event so the home screen switches. loadSpaces then fetches the list again, so the
 * new default is shown.
 */
package familymanage;

import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.protocol.exception.ApiException;

import app.session.SessionManager;
import network.ApiObserver;

/**
 * After a new default home is set: the list and the home screen reload.
 */
public class SetDefaultSubscriber extends ApiObserver<Object> {
    public final FamilyManagementPresenter presenter;

    public SetDefaultSubscriber(FamilyManagementPresenter presenter) {
        super(true);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        presenter.view.hideLoading();
        SessionManager.postEvent(new BusEvent<>(BusEvent.EVENT_HOME));
        // loadSpaces shows loading again until the new list arrives.
        presenter.loadSpaces();
    }

    @Override
    public void onApiError(ApiException e) {
        presenter.view.hideLoading();
    }
}
