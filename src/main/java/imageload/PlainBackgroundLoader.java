/*
 * A one-shot layout listener that has Glide load the drawable at the view's measured size, with no
 * transformation, and set the result as the view's background. The background changes only when
 * the view's R.id.action_container tag still equals the tag given at construction.
 */
package imageload;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lihang.R;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class PlainBackgroundLoader implements View.OnLayoutChangeListener {
    public final View view;
    public final String tag;
    public final Drawable drawable;

    public PlainBackgroundLoader(View view, Drawable drawable, String tag) {
        this.view = view;
        this.tag = tag;
        this.drawable = drawable;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The listener is removed before loading, so each listener starts exactly one request
        // however many layouts follow.
        this.view.removeOnLayoutChangeListener(this);
        Glide.with(this.view)
                .load(this.drawable)
                .override(this.view.getMeasuredWidth(), this.view.getMeasuredHeight())
                .into(new CustomTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition glideAnimation) {
                        Drawable drawable = (Drawable) resource;
                        String tag = (String) PlainBackgroundLoader.this.view.getTag(R.id.action_container);
                        // The current tag is read rather than a cached one, so a rebind in the
                        // meantime discards this result.
                        if (tag.equals(PlainBackgroundLoader.this.tag)) {
                            PlainBackgroundLoader.this.view.setBackground(drawable);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }
}
