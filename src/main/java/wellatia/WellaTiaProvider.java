/*
 * Gives a view the outline of a chip's drawable, cast to ChipDrawable, so shadow and clipping
 * follow the chip's shape. It falls back to a fully transparent outline when the chip has no
 * drawable.
 */
package wellatia;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build.VERSION_CODES;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public class WellaTiaProvider extends ViewOutlineProvider {
    public final Chip chip;

    public WellaTiaProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    @TargetApi(VERSION_CODES.LOLLIPOP)
    public void getOutline(View view, Outline outline) {
        com.google.android.material.chip.ChipDrawable drawable = (com.google.android.material.chip.ChipDrawable) chip.getChipDrawable();
        if (drawable != null) {
            drawable.getOutline(outline);
        } else {
            // An outline alpha of zero means the view casts no shadow.
            outline.setAlpha(0.0f);
        }
    }
}
