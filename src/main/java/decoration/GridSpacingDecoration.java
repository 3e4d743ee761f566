/*
 * Gives items of a three-column grid gaps split by column: left and right insets depend on the
 * column, the first three layout positions get a top inset, and every item gets a bottom inset.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildViewHolder(view) != null
                ? parent.getChildViewHolder(view).getLayoutPosition()
                : -1;
        int column = position % 3;
        //按所在列分配左右间距，第一行额外加上边距
        outRect.left = spacing - column * spacing / 3;
        outRect.right = spacing * (column + 1) / 3;

        // Only layout positions 0 to 2 count as the first row.
        if (position < 3) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
