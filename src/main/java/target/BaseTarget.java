package target;

import android.content.Context;

/**
 * Base for targets; configure does nothing and isReady always returns true.
 */
public abstract class BaseTarget extends BaseModule implements OptionsConfigurable {
    @Override
    public void configure(Context context, com.bumptech.glide.d_2 options) {
    }

    public boolean isReady() {
        return true;
    }
}
