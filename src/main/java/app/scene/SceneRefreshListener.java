/*
 * Bridges two callbacks to a SceneFragment. As an Rx consumer, any emitted item opens
 * SceneAddActivity from the fragment's activity. As a swipe-refresh listener, it asks the
 * fragment's presenter, cast to StrategyPresenter, to reload.
 */
package app.scene;

import io.reactivex.functions.Consumer;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.BaseFragment;
import home.ActivityLauncher;

import com.oblatix.app.moudle.scene.SceneFragment;
import com.oblatix.app.moudle.sceneadd.SceneAddActivity;

public final class SceneRefreshListener implements Consumer, SwipeRefreshLayout.OnRefreshListener {
    public final SceneFragment scene;

    /**
     * The int argument is neither stored nor used.
     */
    public SceneRefreshListener(SceneFragment sceneFragment, int i) {
        this.scene = sceneFragment;
    }

    @Override
    public void accept(Object obj) {
        BaseFragment fragment = this.scene;
        ActivityLauncher.startActivity(fragment.activity, SceneAddActivity.class);
    }

    @Override
    public void onRefresh() {
        // Passing false bypasses loadStrategies' early return, so a pull always re-fetches even
        // when strategies are loaded.
        BaseFragment fragment = this.scene;
        ((StrategyPresenter) fragment.presenter).loadStrategies(false);
    }
}
