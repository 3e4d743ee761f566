/*
 * A Glide target that puts each delivered resource, cast to Drawable, straight onto the view as
 * its background, with no tag comparison. A cleared load leaves the background untouched.
 */
package imageload;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ViewBackgroundSizedTarget extends CustomTarget {
    public final View view;

    public ViewBackgroundSizedTarget(View view) {
        super();
        this.view = view;
    }

    @Override
    public void onResourceReady(Object resource, Transition glideAnimation) {
        Drawable drawable = (Drawable) resource;
        this.view.setBackground(drawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
