/*
 * A Device consumer that appends each device's strategyAction to a list owned by the scene
 * screen's state. The constructor used fixes type: 0 targets SceneAddState.actions and 1 targets
 * SceneDetailPresenter.strategyActions.
 */
package scene;

import com.oblatix.app.entity.vo.Device;

import java.util.function.Consumer;

import app.scene.detail.SceneDetailPresenter;

public final class ActionCollector implements Consumer<Device> {
    public final int type;

    public final Object owner;

    public ActionCollector(SceneAddState owner) {
        this.type = 0;
        this.owner = owner;
    }

    public ActionCollector(SceneDetailPresenter owner) {
        this.type = 1;
        this.owner = owner;
    }

    @Override
    public final void accept(final Device t) {
        // Any type other than 0 is treated as the detail presenter, and owner is cast back to the
        // type its constructor accepted.
        switch (type) {
            case 0:
                accept((SceneAddState) this.owner, t);
                break;
            default:
                accept((SceneDetailPresenter) this.owner, t);
                break;
        }
    }

    private static void accept(final SceneAddState state, Device v) {
        state.actions.add(v.strategyAction);
    }

    private static void accept(final SceneDetailPresenter presenter, Device v) {
        presenter.strategyActions.add(v.strategyAction);
    }
}
