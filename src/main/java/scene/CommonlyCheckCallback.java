/*
 * Sets the strategy's isCommonly flag and the toggle together, so the two agree on either outcome.
 * The presenter is the SceneAddState that holds the strategy.
 */
package scene;

import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.app.protocol.exception.ApiException;

import app.session.SessionManager;
import network.ApiObserver;

/**
 * The answer to whether the home can take one more common scene: yes marks the new scene common;
 * no shows the server's reason and turns the toggle back off.
 */
public class CommonlyCheckCallback extends ApiObserver<Object> {
    public final SceneAddState presenter;

    /**
     * The no-argument super leaves showToast off, so onApiError's own toast is the only one shown.
     */
    public CommonlyCheckCallback(SceneAddState presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        presenter.view.hideLoading();
        presenter.strategy.isCommonly = Strategy.STRATEGY_IS_COMMON_TRUE;
        presenter.view.setCommonlyChecked(true);
    }

    @Override
    public void onApiError(ApiException e) {
        presenter.view.hideLoading();
        // msg carries the server's reason, or the fixed network or request message for a local
        // failure.
        SessionManager.showToast(e.msg());
        presenter.strategy.isCommonly = Strategy.STRATEGY_IS_COMMON_FALSE;
        presenter.view.setCommonlyChecked(false);
    }
}
