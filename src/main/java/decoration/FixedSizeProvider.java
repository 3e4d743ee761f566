/*
 * Size provider with one size for every position; in color mode it sets both the reserved gap and
 * the stroke width.
 */
package decoration;

import androidx.recyclerview.widget.RecyclerView;

public class FixedSizeProvider implements FlexibleDividerDecoration.SizeProvider {
    public final int size;//实际的分割线大小


    public FixedSizeProvider(FlexibleDividerDecoration.Builder builder, int size) {
        this.size = size;
    }

    @Override
    public int getSize(int position, RecyclerView parent) {
        return size;
    }
}
