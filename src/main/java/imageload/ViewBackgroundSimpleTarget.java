/*
 * A Glide target that sets every delivered resource as the view's background with no tag check.
 * The request must yield a Drawable because of the cast, and clearing leaves the background
 * unchanged.
 */
package imageload;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ViewBackgroundSimpleTarget extends CustomTarget {
    public final View view;

    public ViewBackgroundSimpleTarget(View view) {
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
