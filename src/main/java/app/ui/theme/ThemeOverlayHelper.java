/*
 * Wraps a context in the Material theme overlay named by the view's attributes, then reapplies the
 * view's own theme attribute on top so that it takes precedence. The unchanged context is returned
 * when no overlay is set or the context already carries it.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * <p>Description：The helper to decorate activity's theme.</p>
 */
public class ThemeOverlayHelper
{
    /**
     * Index 0 holds the platform theme attribute and index 1 the AppCompat one; applyThemeOverlay
     * reads them by these positions.
     */
    public static final int[] themeAttrs =
    {
        android.R.attr.theme,
        R.attr.theme
    };
    public static final int[] overlayAttrs =
    {
        R.attr.materialThemeOverlay
    };

    /**
     * Apply the overlay theme provides the ability to override the theme for the
     * current activity with MaterialThemeOverlay.
     *
     *
     * @return The context to apply theme overlay.
     */
    public static Context applyThemeOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int materialThemeOverlayId = a.getResourceId(0, 0);
        a.recycle();
        boolean hasMaterialThemeOverlayId = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == materialThemeOverlayId;// Avoid reapplying the overlay
        if (materialThemeOverlayId != 0 && !hasMaterialThemeOverlayId)
        {
            Context themed = new ContextThemeWrapper(context, materialThemeOverlayId);
            a = context.obtainStyledAttributes(attrs, themeAttrs);
            int androidThemeId = a.getResourceId(0, 0);
            int appCompatThemeId = a.getResourceId(1, 0);
            a.recycle();
            // The platform attribute wins when both are set; the AppCompat value is only a
            // fallback.
            if(androidThemeId == 0)
                androidThemeId = appCompatThemeId;
            if (androidThemeId != 0)
                themed.getTheme().applyStyle(androidThemeId, true);
            return themed;
        }
        else
            return context;
    }
}
