/*
 * Status bar helpers for an activity's window: a calculation that darkens a color, a transparent
 * edge-to-edge status bar, and dark status bar icons. The setters OR their flags into the decor
 * view's current system UI visibility, so flags set earlier are kept.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

public class StatusBarHelper {
    /**
     * Darkens color by alpha (0..255): 0 leaves it as it is, 255 gives black.
     */
    public static int calculateStatusColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        // a is the share of each channel kept: alpha 51 gives 0.8, so red 200 becomes (int)(160 +
        // 0.5) = 160; the + 0.5 rounds, and the result is always fully opaque whatever alpha color
        // had.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }

    /**
     * Dark status bar icons on the light status bar the screens use.
     */
    public static void applyStatusBarStyle(Activity activity) {
        setLightMode(activity);
    }

    /**
     * Lets the content draw behind a transparent status bar.
     */
    public static void setTransparent(Activity activity) {
        // Translucent mode is cleared and system bar drawing turned on first, because
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // This flag only turns the icons dark; the bar's color is left as it is.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
