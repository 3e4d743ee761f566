/*
 * Handles a trigger request's response for StrategyPresenter's view. An API error only hides the
 * refresh indicator. Success hides it, shows a toast and posts a BusEvent built with 0 on the
 * event bus.
 */
package app.scene;

import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.protocol.exception.ApiException;

import network.ApiObserver;
import app.session.SessionManager;

public class TriggerCallback extends ApiObserver<BaseResult<Void>> {
    public final StrategyPresenter presenter;

    public TriggerCallback(StrategyPresenter strategyPresenter) {
        this.presenter = strategyPresenter;
    }

    @Override
    public void onApiError(ApiException apiException) {
        ((StrategyView) presenter.view).hideRefresh();
    }
    @Override
    public void onResult(BaseResult<Void> baseResult) {
        ((StrategyView) presenter.view).hideRefresh();
        SessionManager.showToast("触发成功");
        SessionManager.postEvent(new BusEvent<>(0));
    }
}
