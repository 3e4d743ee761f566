/*
 * Offset provider that returns the same left and right insets for every position and parent;
 * GridDividerDecoration subtracts them from the divider's horizontal span.
 */
package decoration;

import androidx.recyclerview.widget.RecyclerView;

public class FixedOffsetProvider implements GridDividerDecoration.OffsetProvider {
    /**
     * Added after the parent's left padding, so 16 here moves the divider start 16 pixels in from
     * the content edge.
     */
    public final int leftOffset;
    public final int rightOffset;

    public FixedOffsetProvider(GridDividerDecoration.GridBuilder builder, int left, int right) {
        this.leftOffset = left;
        this.rightOffset = right;
    }

    @Override
    public int getRightOffset(int position, RecyclerView parent) {
        return rightOffset;
    }

    @Override
    public int getLeftOffset(int position, RecyclerView parent) {
        return leftOffset;
    }
}
