/*
 * Tests an element's id against a stored id: a Space's spaceId in mode 0, a StrategyAction's
 * entityId in any other mode. HomePresenter uses mode 0 to find the saved space. The element type
 * must match the mode, or the cast throws.
 */
package home;

import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.entity.vo.StrategyAction;

import java.util.function.Predicate;

public final class IdMatcher implements Predicate<Object> {
    public final int mode;

    public final int id;

    @Override
    public final boolean test(Object obj) {
        switch (mode) {
            case 0:
                int id = this.id;

                Space space = (Space) obj;
                return space.spaceId == id;
            case 1:
                int deviceId = this.id;

                StrategyAction strategyAction = (StrategyAction) obj;
                return strategyAction.entityId == deviceId;
            default:
                int actionDeviceId = this.id;

                StrategyAction action = (StrategyAction) obj;
                return action.entityId == actionDeviceId;
        }
    }

    public IdMatcher(int id, int i) {
        this.mode = i;
        // The id is stored the same way in every mode.
        switch (mode) {
            default:
                this.id = id;
                return;
        }
    }
}
