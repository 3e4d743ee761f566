/*
 * Glide app module base that leaves the builder's options untouched and always reports itself
 * ready.
 */
package target;

import android.content.Context;

import com.bumptech.glide.module.AppGlideModule;

public abstract class BaseTarget extends AppGlideModule {
    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder options) {
    }

    public boolean isReady() {
        return true;
    }
}
