/*
 * A one-shot layout listener that has Glide load the placeholder drawable, center-cropped to the
 * view's measured size, and set it as the view's background. The result is applied only if the
 * view's tag under R.id.action_container still equals the tag captured at construction. That check
 * stops a load from an earlier binding from overwriting a newer one.
 */
package imageload;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lihang.R;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class PlaceholderLoadOnLayout implements View.OnLayoutChangeListener {
    public final View view;
    public final String tag;
    public final Drawable placeholder;

    public PlaceholderLoadOnLayout(View view, Drawable placeholder, String tag) {
        this.view = view;
        this.tag = tag;
        this.placeholder = placeholder;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The listener unregisters itself first, so later layout passes start no further loads.
        this.view.removeOnLayoutChangeListener(this);
        Glide.with(this.view)
                .asDrawable()
                .load(placeholder)
                .transform(new CenterCrop())
                .override(this.view.getMeasuredWidth(), this.view.getMeasuredHeight())
                .into(new CustomTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition glideAnimation) {
                        Drawable drawable = (Drawable) resource;
                        String tag = (String) PlaceholderLoadOnLayout.this.view.getTag(R.id.action_container);
                        // A mismatched tag means the view was rebound after this request began, so
                        // the drawable is dropped.
                        if (tag.equals(PlaceholderLoadOnLayout.this.tag)) {
                            PlaceholderLoadOnLayout.this.view.setBackground(drawable);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }
}
