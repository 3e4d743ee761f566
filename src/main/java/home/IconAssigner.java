/*
 * Given a scene, finds any icon config in items whose name equals the scene's name and copies its
 * image URL onto the scene. Both modes do the same thing.
 */
package home;

import com.oblatix.app.entity.vo.Strategy;

import java.util.List;
import java.util.function.Consumer;

public final class IconAssigner implements Consumer {
    public final int mode;

    public final List items;

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                List list = items;
                Strategy strategy = (Strategy) obj;
                // No match leaves iconImg unchanged. Items must be SceneIconConfig objects, or
                // NameMatcher's cast throws.
                list.stream().filter(new NameMatcher((Strategy) obj, 0)).findAny().ifPresent(new IconUrlSetter(strategy, 0));
                return;
            default:
                List configs = items;
                Strategy scene = (Strategy) obj;
                configs.stream().filter(new NameMatcher((Strategy) obj, 1)).findAny().ifPresent(new IconUrlSetter(scene, 1));
                return;
        }
    }

    public IconAssigner(List items, int i) {
        this.mode = i;
        this.items = items;
    }
}
