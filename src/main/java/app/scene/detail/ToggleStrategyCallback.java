/*
 * Handles the response to the enable switch's set-commonly-used request. On an error it sets the
 * switch to the opposite of the requested state and shows the server's message. On success it
 * posts BusEvent 2 and BusEvent 3. Both paths hide the loading view.
 */
package app.scene.detail;

import app.session.SessionManager;

import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.protocol.exception.ApiException;

import network.ApiObserver;

public class ToggleStrategyCallback extends ApiObserver {

    public final SceneDetailPresenter presenter;
    public final boolean enabled;

    public ToggleStrategyCallback(SceneDetailPresenter presenter, boolean enabled) {
        this.presenter = presenter;
        this.enabled = enabled;
    }

    @Override
    public void onApiError(ApiException e) {
        // enabled holds the state that was requested, so !enabled puts the switch back to the
        // state it had before.
        presenter.view.setStrategyEnabled(!enabled);
        SessionManager.showToast(e.msg());
        presenter.view.hideLoading();
    }

    @Override
    public void onResult(Object response) {
        BaseResult result = (BaseResult) response;
        SessionManager.postEvent(new BusEvent<>(2));
        SessionManager.postEvent(new BusEvent<>(3));
        presenter.view.hideLoading();
    }
}
