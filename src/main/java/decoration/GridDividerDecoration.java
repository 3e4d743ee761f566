/*
 * Adds per-position horizontal insets and a size lookup on top of FlexibleDividerDecoration, whose
 * getItemOffsets and onDraw call into both. GridBuilder supplies zero offsets on both sides unless
 * the caller replaces them. getDividerSize resolves the thickness shared by the reserved gap and
 * the drawing.
 */
package decoration;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class GridDividerDecoration extends FlexibleDividerDecoration {

    public OffsetProvider offsetProvider;

    public GridDividerDecoration(GridBuilder builder) {
        super(builder);
        // Copied after super returns, so the base constructor must not read offsetProvider.
        offsetProvider = builder.offsets;
    }
    public static class GridBuilder extends Builder<GridBuilder> {
        public OffsetProvider offsets = new OffsetProvider() {
            @Override
            public int getRightOffset(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int getLeftOffset(int position, RecyclerView parent) {
                return 0;
            }
        };

        public GridBuilder(Context context) {
            super(context);
        }
    }

    public interface OffsetProvider {
        int getRightOffset(int position, RecyclerView parent);

        int getLeftOffset(int position, RecyclerView parent);
    }
    /**
     * Prefers sizeSource, then the theme drawable's intrinsic height, and throws when neither is
     * set. Color mode always has a sizeSource, so only drawable mode can reach the fallback.
     */
    public final int getDividerSize(int position, RecyclerView parent) {
        int dividerSize = 0;
        if (sizeSource != null) {
            dividerSize = sizeSource.getSize(position, parent);
        } else if (drawableSource != null) {
            dividerSize = ((DrawableSourceImpl) drawableSource).drawable.getIntrinsicHeight();
        } else {
            throw new RuntimeException("failed to get size");
        }
        return dividerSize;
    }
}
