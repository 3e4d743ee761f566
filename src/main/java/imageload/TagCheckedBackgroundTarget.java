/*
 * A Glide target that sets a delivered Drawable as the view's background only while the view's
 * R.id.action_container tag equals the tag given at construction. On clear it leaves the
 * background as it is.
 */
package imageload;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.lihang.R;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class TagCheckedBackgroundTarget extends CustomTarget {
    public final View view;
    public final String expectedTag;

    public TagCheckedBackgroundTarget(View view, String tag) {
        super();
        this.view = view;
        this.expectedTag = tag;
    }

    @Override
    public void onResourceReady(Object resource, Transition glideAnimation) {
        Drawable drawable = (Drawable) resource;
        // The tag is read at delivery time, so a rebind during the load drops the result.
        String viewTag = (String) this.view.getTag(R.id.action_container);
        if (viewTag.equals(this.expectedTag)) {
            this.view.setBackground(drawable);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
