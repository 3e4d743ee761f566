/*
 * Handles the save-strategy response. On success it hides the loading view, shows a toast and
 * takes the view out of edit mode. On an error it hides the loading view and shows the message
 * carried by the exception.
 */
package app.scene.detail;

import app.session.SessionManager;

import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.protocol.exception.ApiException;

import network.ApiObserver;

public class SaveStrategyCallback extends ApiObserver {

    public final SceneDetailPresenter presenter;

    public SaveStrategyCallback(SceneDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onApiError(ApiException e) {
        presenter.view.hideLoading();
        SessionManager.showToast(e.msg());
    }

    @Override
    public void onResult(Object response) {
        BaseResult result = (BaseResult) response;
        presenter.view.hideLoading();
        SessionManager.showToast("保存成功");
        presenter.view.setEditable(false);
    }
}
