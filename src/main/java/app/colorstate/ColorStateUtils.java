/*
 * Static helpers for Android ColorStateList values: a test over a state array, a builder that
 * derives a two-entry list from a base list, a null guard for lists, and an alpha-doubling color
 * lookup. buildSelector calls getAlphaForState twice, so both of its colors come from that lookup.
 */
package app.colorstate;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public class ColorStateUtils {
    /**
     * Returns true only when the array holds 16842910 and also at least one of the three other
     * listed values. Order and duplicates don't matter, and an empty array gives false.
     */
    public static boolean isEnabledAndActive(int[] stateSet) {
        boolean hasEnabled = false;
        boolean hasActive = false;
        for (int state : stateSet) {
            if (state == 16842910) {
                hasEnabled = true;
            } else if (state == 16842908 || state == 16842919 || state == 16843623) {
                hasActive = true;
            }
        }
        return hasEnabled && hasActive;
    }
    public static final int[] statePressed = {16842919};
    public static final int[] enabledPressed = {16842910, 16842919};
    public static final int[] selectedPressed = {16842913, 16842919};
    public static final int[] stateSelected = {16842913};
    public static ColorStateList buildSelector(ColorStateList baseColor) {
        // The selected entry comes first so it wins over StateSet.NOTHING, which matches any
        // state. Both colors are lookups on the base list with alpha doubled.
        return new ColorStateList(new int[][]{stateSelected, StateSet.NOTHING}, new int[]{getAlphaForState(baseColor, selectedPressed), getAlphaForState(baseColor, statePressed)});
    }
    /**
     * A null list becomes a fully transparent single-color list; a non-null list is returned
     * unchanged on every path.
     */
    public static ColorStateList fixColorStateList(ColorStateList colorStateList) {
        if (colorStateList != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 22 && sdkInt <= 27 && Color.alpha(colorStateList.getDefaultColor()) == 0) {
                Color.alpha(colorStateList.getColorForState(enabledPressed, 0));
                return colorStateList;
            }
            return colorStateList;
        }
        return ColorStateList.valueOf(0);
    }
    /**
     * A null list yields color 0. Alpha is doubled and capped at 255 while RGB stays the same,
     * e.g. alpha 96 becomes 192 and alpha 144 gives 288, capped to 255.
     */
    public static int getAlphaForState(ColorStateList color, int[] state) {
        int base;
        if (color != null) {
            base = color.getColorForState(state, color.getDefaultColor());
        } else {
            base = 0;
        }
        return ColorUtils.setAlphaComponent(base, Math.min(Color.alpha(base) * 2, 255));
    }
}
