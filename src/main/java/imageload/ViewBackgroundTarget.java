/*
 * A Glide target that assigns each delivered Drawable as the view's background unconditionally.
 * The resource must be a Drawable for the cast to succeed, and onLoadCleared does nothing.
 */
package imageload;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ViewBackgroundTarget extends CustomTarget {
    public final View view;

    public ViewBackgroundTarget(View view) {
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
