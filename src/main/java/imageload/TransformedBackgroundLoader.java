/*
 * A one-shot layout listener that has Glide apply the given RoundedCornerTransform to the drawable
 * at the view's measured size and set the result as the view's background. The result is applied
 * only while the view's R.id.action_container tag equals expectedTag.
 */
package imageload;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lihang.R;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class TransformedBackgroundLoader implements View.OnLayoutChangeListener {
    public final View view;
    public final Drawable drawable;
    public final RoundedCornerTransform transformation;
    public final String expectedTag;

    public TransformedBackgroundLoader(View view, Drawable drawable, RoundedCornerTransform transformation, String tag) {
        this.view = view;
        this.drawable = drawable;
        this.transformation = transformation;
        this.expectedTag = tag;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The listener is removed before the request, so it loads only once.
        this.view.removeOnLayoutChangeListener(this);
        // The measured width and height become the transform's outWidth and outHeight. These fix
        // the crop's aspect ratio and the factor that scales its corner radii.
        Glide.with(this.view)
                .load(this.drawable)
                .transform(this.transformation)
                .override(this.view.getMeasuredWidth(), this.view.getMeasuredHeight())
                .into(new CustomTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition glideAnimation) {
                        Drawable drawable = (Drawable) resource;
                        String tag = (String) TransformedBackgroundLoader.this.view.getTag(R.id.action_container);
                        // A changed tag means the view was rebound, so the stale result is
                        // discarded.
                        if (tag.equals(TransformedBackgroundLoader.this.expectedTag)) {
                            TransformedBackgroundLoader.this.view.setBackground(drawable);
                        }

                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }
}
