/*
 * Copies the image URL of a SceneIconConfig into the held scene's iconImg, overwriting any earlier
 * value. The mode does not change the result.
 */
package home;

import com.oblatix.app.entity.vo.SceneIconConfig;
import com.oblatix.app.entity.vo.Strategy;

import java.util.function.Consumer;

public final class IconUrlSetter implements Consumer {
    public final int mode;

    public final Strategy strategy;

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                strategy.iconImg = ((SceneIconConfig) obj).imgUrl;
                return;
            default:
                strategy.iconImg = ((SceneIconConfig) obj).imgUrl;
                return;
        }
    }

    public IconUrlSetter(Strategy strategy, int mode) {
        this.mode = mode;
        this.strategy = strategy;
    }
}
