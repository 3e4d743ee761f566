/*
 * Tests whether a SceneIconConfig's name equals the held scene's name. TextUtils.equals makes two
 * null names count as equal. Both modes test the same thing.
 */
package home;

import android.text.TextUtils;

import com.oblatix.app.entity.vo.SceneIconConfig;
import com.oblatix.app.entity.vo.Strategy;

import java.util.function.Predicate;

public final class NameMatcher implements Predicate {
    public final int mode;

    public final Strategy strategy;

    @Override
    public final boolean test(Object obj) {
        switch (mode) {
            case 0:
                Strategy strategy = this.strategy;

                return TextUtils.equals(((SceneIconConfig) obj).name, strategy.name);
            default:
                Strategy scene = this.strategy;

                return TextUtils.equals(((SceneIconConfig) obj).name, scene.name);
        }
    }

    public NameMatcher(Strategy strategy, int i) {
        this.mode = i;
        this.strategy = strategy;
    }
}
