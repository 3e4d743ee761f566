/*
 * Size provider returning 2 for every position, used by color-mode dividers when the builder sets
 * no size provider.
 */
package decoration;

import androidx.recyclerview.widget.RecyclerView;

public class DefaultSizeProvider implements FlexibleDividerDecoration.SizeProvider {

    public DefaultSizeProvider(FlexibleDividerDecoration decoration) {
    }

    @Override
    public int getSize(int position, RecyclerView parent) {
        return 2;
    }
}
