/*
 * Layout helpers that convert density-independent pixels to pixels and build full-width,
 * content-height frame layout parameters.
 */
package layout;

import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.FrameLayout;

public abstract class ViewLayoutUtils {
    public static final int dpToPx(float dp, Resources resources) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP; the cast truncates toward zero, so 1.5 px becomes
        // 1.
        return (int)TypedValue.applyDimension(1, dp, resources.getDisplayMetrics());
    }

    public static final FrameLayout.LayoutParams createMatchWrapParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }
}
