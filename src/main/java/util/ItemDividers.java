/*
 * Builds a RecyclerView item decoration from a colour resource and a dimension resource. It fills
 * a GridDividerDecoration builder with a fixed-size provider and a colour provider, then builds
 * the decoration from that builder.
 */
package util;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import decoration.ColorProvider;
import decoration.FixedSizeProvider;
import decoration.GridDividerDecoration;

/**
 * List dividers: a line of the given colour and thickness below each row; includeLast adds one
 * below the last row too.
 */
public final class ItemDividers {
    private ItemDividers() {
    }

    public static RecyclerView.ItemDecoration createDivider(Context context, int colorRes, int sizeRes, boolean includeLast) {
        GridDividerDecoration.GridBuilder builder = new GridDividerDecoration.GridBuilder(context);
        // getDimensionPixelSize resolves the dimension to whole pixels once, when the decoration
        // is built.
        builder.sizeSource = new FixedSizeProvider(builder, builder.resources.getDimensionPixelSize(sizeRes));
        builder.colorSource = new ColorProvider(builder, ContextCompat.getColor(context, colorRes));
        builder.includeLast = includeLast;
        return new GridDividerDecoration(builder);
    }
}
