/*
 * Holds the paints, path and gradient tables for drawing a shadow, and derives three alpha levels
 * from one base color. The constructor passes opaque black through setShadowColor, so the three
 * colors and shadowPaint are set as soon as an instance exists.
 */
package drawing;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public class ShadowPainter {

    public static final int[] ambientColors;
    public static final float[] ambientPositions;
    public static final int[] spotColors;
    public static final float[] spotPositions;

    static {
        ambientColors = new int[3];
        ambientPositions = new float[]{0.0F, 0.5F, 1.0F};
        spotColors = new int[4];
        spotPositions = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
    }

    public int ambientColor;
    public Paint fillPaint;
    public final Paint blurPaint;
    public final Paint outlinePaint;
    public final Path shadowPath = new Path();
    public final Paint shadowPaint = new Paint();
    public int penumbraColor;
    public int umbraColor;

    public ShadowPainter() {
        fillPaint = new Paint();
        // -16777216 is 0xFF000000, opaque black. shadowPaint already exists at this point because
        // field initializers run before the constructor body.
        setShadowColor(-16777216);
        fillPaint.setColor(0);
        blurPaint = new Paint(4);
        blurPaint.setStyle(Paint.Style.FILL);
        outlinePaint = new Paint(blurPaint);
    }

    public void setShadowColor(int color) {
        // Only the RGB of the color is kept. For black this gives 0x44000000 ambient, 0x14000000
        // penumbra and a fully transparent umbra.
        ambientColor = ColorUtils.setAlphaComponent(color, 68);
        penumbraColor = ColorUtils.setAlphaComponent(color, 20);
        umbraColor = ColorUtils.setAlphaComponent(color, 0);
        shadowPaint.setColor(ambientColor);
    }
}
