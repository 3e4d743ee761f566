/*
 * A one-shot layout listener that has Glide center-crop the drawable to the view's measured size,
 * round its corners, and set the result as the view's background. The drawable is applied only
 * while the view's R.id.action_container tag equals expectedTag.
 */
package imageload;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lihang.R;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class RoundedBackgroundLoader implements View.OnLayoutChangeListener {
    public final View view;
    public final Drawable drawable;
    public final String expectedTag;
    public final float cornerRadius;

    public RoundedBackgroundLoader(View view, Drawable drawable, float cornerRadius, String tag) {
        this.view = view;
        this.drawable = drawable;
        this.expectedTag = tag;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Unregistering first keeps this to one request per listener.
        this.view.removeOnLayoutChangeListener(this);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image. The
        // radius is truncated to an int, so 12.7 becomes 12.
        Glide.with(this.view)
                .load(this.drawable)
                .transform(new CenterCrop(), new RoundedCorners((int) this.cornerRadius))
                .override(this.view.getMeasuredWidth(), this.view.getMeasuredHeight())
                .into(new CustomTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition glideAnimation) {
                        Drawable drawable = (Drawable) resource;
                        String tag = (String) RoundedBackgroundLoader.this.view.getTag(R.id.action_container);
                        // A different tag means the view was rebound, so the stale drawable is
                        // ignored.
                        if (tag.equals(expectedTag)) {
                            RoundedBackgroundLoader.this.view.setBackground(drawable);
                        }

                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }
}
