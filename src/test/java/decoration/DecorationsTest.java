/*
 * Builds a real RecyclerView under Robolectric, sizes it to exactly 600 × 2000 px with 50 × 50 px
 * items, and asks each decoration for one row's offsets directly. list returns the laid-out view,
 * and offsets then calls getItemOffsets with the child the layout manager placed at a position.
 * list must finish its measure and layout before offsets runs, because before that pass the layout
 * manager has no children for findViewByPosition to return. The tests then compare the filled
 * Rects field by field.
 */
package decoration;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblatix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.ItemDividers;

/** Job 8.10: the grid spacing and list dividers the screens use, on a real RecyclerView. */
@RunWith(RobolectricTestRunner.class)
public class DecorationsTest {
    static RecyclerView list(RecyclerView.LayoutManager manager, int count) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View view = new View(parent.getContext());
                // Fixed 50 px items keep every row of these small counts inside the 2000 px
                // height, so one layout pass attaches a view for each position the tests ask
                // about.
                view.setLayoutParams(new RecyclerView.LayoutParams(50, 50));
                return new RecyclerView.ViewHolder(view) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return count;
            }
        });
        // EXACTLY specs fix the size whatever the children want; the layout call that follows
        // attaches the children that findViewByPosition later returns.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 2000);
        return list;
    }

    static Rect offsets(RecyclerView list, RecyclerView.ItemDecoration decoration, int position) {
        Rect rect = new Rect();
        // getItemOffsets writes into the Rect it is given, and that Rect starts at all zeros, so a
        // row that gets no offsets compares equal to new Rect().
        decoration.getItemOffsets(rect, list.getLayoutManager().findViewByPosition(position), list, new RecyclerView.State());
        return rect;
    }

    @Test
    public void gridSpacingSplitsTheGapOverThreeColumnsWithTheTopOnlyOnTheFirstRow() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView grid = list(new GridLayoutManager(context, 3), 6);
        GridSpacingDecoration spacing = new GridSpacingDecoration(3, 30, true);
        // Each item's left plus right is 40 (30+10, 20+20, 10+30), and a right and the next item's
        // left add to 30 (10+20, 20+10), so the outer edges and the gaps between columns all come
        // to 30 px.
        assertEquals(new Rect(30, 30, 10, 30), offsets(grid, spacing, 0));
        assertEquals(new Rect(20, 30, 20, 30), offsets(grid, spacing, 1));
        assertEquals(new Rect(10, 30, 30, 30), offsets(grid, spacing, 2));
        // Position 3 starts the second row: it has the same left and right as position 0, but its
        // top is 0 because the row above already gives 30 px of bottom.
        assertEquals(new Rect(30, 0, 10, 30), offsets(grid, spacing, 3));
    }

    @Test
    public void listDividersGoBelowEachRowAndBelowTheLastOnlyWhenAsked() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView rows = list(new LinearLayoutManager(context), 3);
        // The expected size is read from the same dimension the dividers are built with, so these
        // checks follow whatever value the resource holds.
        int size = context.getResources().getDimensionPixelSize(R.dimen.item_divider);
        RecyclerView.ItemDecoration withLast = ItemDividers.createDivider(context, R.color.color_divider, R.dimen.item_divider, true);
        RecyclerView.ItemDecoration withoutLast = ItemDividers.createDivider(context, R.color.color_divider, R.dimen.item_divider, false);
        // Only the bottom is set, so the divider space sits below a row and never above or beside
        // it.
        assertEquals(new Rect(0, 0, 0, size), offsets(rows, withLast, 0));
        assertEquals(new Rect(0, 0, 0, size), offsets(rows, withLast, 2));
        assertEquals(new Rect(0, 0, 0, size), offsets(rows, withoutLast, 1));
        // With false, the last of the three rows (position 2) gets an all-zero rect, while the
        // same position with true gets the bottom divider.
        assertEquals(new Rect(), offsets(rows, withoutLast, 2));
    }
}
