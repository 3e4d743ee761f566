/*
 * Screen helpers: a dp-to-pixel conversion that uses the application instance's display density,
 * and a setter for an activity window's alpha that also switches dimming behind the window.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.oblatix.app.SMApplication;

public class UiUtils {

    /**
     * dp转像素px
     *
     * @param dpValue dp值
     * @return px
     */
    public static int dpToPx(float dpValue) {
        Context context = SMApplication.instance;
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, so 10dp at density 2.75
        // gives 27.5 + 0.5, which is 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 改变activity中窗体透明度
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        if (alpha < 0 || alpha > 1 || activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // An alpha of exactly 1 clears the dim flag, and any lower accepted value sets it.
        if (alpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }
}
