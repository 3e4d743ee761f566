/*
 * Handles the delete-strategy response that click-handler index 2 requests. On success it hides
 * the loading view, shows a toast and posts BusEvent 2, adds BusEvent 3 when the strategy is
 * common, and closes the screen. On an API error it only hides the loading view.
 */
package app.scene.detail;

import app.session.SessionManager;

import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.protocol.exception.ApiException;

import network.ApiObserver;

public class DeleteStrategyCallback extends ApiObserver {

    public final SceneDetailPresenter presenter;

    public DeleteStrategyCallback(SceneDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onApiError(ApiException e) {
        presenter.view.hideLoading();
    }

    @Override
    public void onResult(Object response) {
        BaseResult result = (BaseResult) response;
        presenter.view.hideLoading();
        SessionManager.showToast("删除成功");
        SessionManager.postEvent(new BusEvent<>(2));
        // Reads currentStrategy when the response arrives; index 2 sends the request only when
        // currentStrategy was non-null.
        if (presenter.currentStrategy.isCommon()) {
            SessionManager.postEvent(new BusEvent<>(3));
        }
        presenter.view.close();
    }
}
