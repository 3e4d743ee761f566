/*
 * Draws a horizontal divider under each RecyclerView item, or above it in reverse layouts, using
 * either the theme's listDivider drawable or a solid color line. The constructor chooses the mode:
 * a builder colorSource selects color mode, with a Paint and a size provider; otherwise the theme
 * drawable is loaded. getItemOffsets reserves the gap and onDraw paints into it. Both skip the
 * last row unless includeLast is set, with the row found by getLastRowItemCount. Both cast this to
 * GridDividerDecoration to read offsetProvider and getDividerSize, so that subclass must be the
 * one instantiated.
 */
package decoration;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * 分隔线的绘制
 *
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Set only in drawable mode and read as a DrawableSourceImpl; it stays null in color mode.
     */
    public DrawableSource drawableSource;

    /**
     * In drawable mode this is copied from the builder and may be null; getDividerSize then falls
     * back to the drawable's intrinsic height.
     */
    public SizeProvider sizeSource;
    /**
     * Created only in color mode and reused for every line, so each draw resets its color and
     * stroke width.
     */
    public Paint paint;
    public int dividerType;
    public ColorSource colorSource;
    public DividerParams params;
    /**
     * When false, items in the last row get neither a reserved gap nor a drawn divider.
     */
    public boolean includeLast;

    /**
     * 分隔线类型,目前只支持Drawable和纯色分隔线
     */
    private static final int DIVIDER_TYPE_DRAWABLE = 1;
    private static final int DIVIDER_TYPE_EMPTY = 2;
    private static final int DIVIDER_TYPE_COLOR = 3;

    /**
     * Resolved against the builder context's theme; index 0 is the drawable the constructor reads.
     */
    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * builder must be non-null, and in drawable mode builder.context is needed to resolve the
     * theme attribute.
     */
    public FlexibleDividerDecoration(Builder builder) {
        Objects.requireNonNull(builder);
        this.dividerType = DIVIDER_TYPE_DRAWABLE;
        if (builder.colorSource != null) {//纯色分割线
            dividerType = DIVIDER_TYPE_COLOR;
            colorSource = builder.colorSource;
            paint = new Paint();
            // With no size provider, color mode uses DefaultSizeProvider, so the stroke is 2.
            sizeSource = builder.sizeSource != null ? builder.sizeSource : new DefaultSizeProvider(this);
        } else {
            final TypedArray typedArray = builder.context.obtainStyledAttributes(ATTRS);
            final Drawable divider = typedArray.getDrawable(0);
            // Recycled right after the drawable is read, since a TypedArray must not be used after
            // recycle.
            typedArray.recycle();

            this.drawableSource = new DrawableSourceImpl(divider);
            sizeSource = builder.sizeSource;
        }
        params = builder.params;
        includeLast = builder.includeLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int childAdapterPosition = parent.getChildViewHolder(view) != null
                ? parent.getChildViewHolder(view).getAdapterPosition()
                : -1;
        int itemCount = parent.getAdapter().getItemCount();
        int lastRowItemCount = getLastRowItemCount(parent);
        // Example: a 3-span grid with 7 items has a last row of 1 item, so positions 0 to 5 get a
        // gap and position 6 does not; a linear list loses the gap only on its final item.
        if (includeLast || childAdapterPosition < itemCount - lastRowItemCount) {

            Objects.requireNonNull(params);
            // The size comes from the subclass, which prefers sizeSource and falls back to the
            // drawable height.
            int dividerSize = ((GridDividerDecoration) this).getDividerSize(childAdapterPosition, parent);

            // GridLayoutManager extends LinearLayoutManager, so grids take this branch too. A
            // reversed layout places the next item above this one, so the gap moves to the top.
            if (parent.getLayoutManager() instanceof LinearLayoutManager) {
                final boolean isReverseLayout = ((LinearLayoutManager) parent.getLayoutManager()).getReverseLayout();
                if (isReverseLayout) {
                    outRect.set(0, dividerSize, 0, 0);
                } else {
                    outRect.set(0, 0, 0, dividerSize);
                }
            } else {
                // Other layout managers always get the gap below the item.
                outRect.set(0, 0, 0, dividerSize);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.Adapter parentAdapter = parent.getAdapter();
        // Without an adapter there are no positions to compare against, so nothing is drawn.
        if (parentAdapter == null) {
            return;
        }
        int itemCount = parentAdapter.getItemCount();
        int lastRowItemCount = getLastRowItemCount(parent);

        // Largest adapter position seen so far while walking the children in view order.
        int lastAdapterPosition = -1;
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            int adapterPosition = parent.getChildViewHolder(child) != null ?
                    parent.getChildViewHolder(child).getAdapterPosition()
                    : -1;
            // A child whose position is lower than one already seen, such as -1 for a view being
            // removed, is not drawn and leaves the tracker unchanged. Example: positions 4, -1, 5
            // draw for 4 and 5 only.
            if (adapterPosition < lastAdapterPosition) {
                adapterPosition = lastAdapterPosition;
            } else {
                // Last-row children are skipped but still advance the tracker.
                if (!includeLast && adapterPosition >= itemCount - lastRowItemCount) {
                    lastAdapterPosition = adapterPosition;
                    continue;
                }
                boolean skip = false;
                if (parent.getLayoutManager() instanceof GridLayoutManager) {
                    GridLayoutManager m = (GridLayoutManager) parent.getLayoutManager();
                    GridLayoutManager.SpanSizeLookup sizeLookup = m.getSpanSizeLookup();
                    int spans = m.getSpanCount();
                    int column = sizeLookup.getSpanIndex(adapterPosition, spans);
                    // In a grid only the item at span index 0 draws, and its divider spans the
                    // whole width. With 3 spans, indexes 1 and 2 are skipped, so each row gets one
                    // line.
                    skip = column > 0;
                }
                if (!skip) {
                    Objects.requireNonNull(params);
                    GridDividerDecoration grid = (GridDividerDecoration) this;
                    Rect dividerBounds = new Rect(0, 0, 0, 0);
                    // Translations are added so a divider follows its item while the item
                    // animates.
                    int translationX = (int) child.getTranslationX();
                    int translationY = (int) child.getTranslationY();
                    final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The horizontal span is the parent's padded width minus the provider's
                    // offsets. Example: width 1080, no padding and offsets of 16 give left 16 and
                    // right 1064.
                    dividerBounds.left = grid.offsetProvider.getLeftOffset(adapterPosition, parent) + parent.getPaddingLeft() + translationX;
                    dividerBounds.right = parent.getWidth() - parent.getPaddingRight() - grid.offsetProvider.getRightOffset(adapterPosition, parent) + translationX;
                    int size = grid.getDividerSize(adapterPosition, parent);
                    boolean isReverse = false;
                    if (parent.getLayoutManager() instanceof LinearLayoutManager) {
                        isReverse = ((LinearLayoutManager) parent.getLayoutManager()).getReverseLayout();
                    }
                    if (dividerType == DIVIDER_TYPE_DRAWABLE) {
                        if (isReverse) {
                            // Reverse layout: a band of height size ending at the child's top
                            // margin.
                            dividerBounds.bottom = child.getTop() - layoutParams.topMargin + translationY;
                            dividerBounds.top = dividerBounds.bottom - size;
                        } else {
                            // Normal layout: a band of height size starting just below the child's
                            // bottom margin.
                            dividerBounds.top = child.getBottom() + layoutParams.bottomMargin + translationY;
                            dividerBounds.bottom = dividerBounds.top + size;
                        }
                    } else {
                        // drawLine centers the stroke on the line, so the line sits half the size
                        // away from the edge. Example: size 4 puts the line at bottom + 2, and the
                        // stroke covers bottom to bottom + 4.
                        int halfSize = size / 2;
                        if (isReverse) {
                            dividerBounds.top = child.getTop() - layoutParams.topMargin - halfSize + translationY;
                        } else {
                            dividerBounds.top = child.getBottom() + layoutParams.bottomMargin + halfSize + translationY;
                        }
                        // Zero-height bounds make drawLine produce a horizontal line whose
                        // thickness comes only from the stroke width.
                        dividerBounds.bottom = dividerBounds.top;

                    }
                    switch (dividerType) {
                        case DIVIDER_TYPE_COLOR:
                            // colorSource must be a ColorProvider, because the ColorSource
                            // interface exposes no color.
                            paint.setColor(((ColorProvider) colorSource).color);
                            paint.setStrokeWidth(sizeSource.getSize(adapterPosition, parent));
                            c.drawLine(dividerBounds.left, dividerBounds.top, dividerBounds.right, dividerBounds.bottom, paint);
                            break;
                        case DIVIDER_TYPE_DRAWABLE:
                            // The drawable is read from DrawableSourceImpl, so drawableSource must
                            // be that type.
                            Drawable divider = ((DrawableSourceImpl) drawableSource).drawable;
                            divider.setBounds(dividerBounds);
                            divider.draw(c);
                            break;
                        case DIVIDER_TYPE_EMPTY:
                            throw new NullPointerException();
                        default:
                            break;
                    }
                }
            }
            // The tracker is updated after every drawn, skipped or out-of-order child.
            lastAdapterPosition = adapterPosition;
        }
    }

    /**
     * Counts the items in a grid's last row by scanning backward from the last item to the nearest
     * span index 0. Example: 3 spans and 8 items, where item 6 starts a row, give 8 - 6 = 2.
     * Non-grid layouts, and grids with no items, return 1. For grids the adapter must be set.
     */
    public final int getLastRowItemCount(RecyclerView parent) {
        int c = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager m = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup sizeLookup = m.getSpanSizeLookup();
            int spans = m.getSpanCount();
            int itemCount = parent.getAdapter().getItemCount();
            for (int i = itemCount - 1; i >= 0; i--) {
                int column = sizeLookup.getSpanIndex(i, spans);
                if (column == 0) {//最后一行的第一个
                    return itemCount - i;
                }
            }
        }
        return c;
    }

    /**
     * Fields are assigned directly and read once by the decoration's constructor; setting
     * colorSource is what selects color mode.
     */
    public static class Builder<T extends Builder> {
        public Context context;
        public Resources resources;
        public SizeProvider sizeSource;

        public Builder(Context context) {
            this.context = context;
            this.resources = context.getResources();
        }

        public ColorSource colorSource;
        /**
         * Defaults to an empty instance so the requireNonNull checks pass unless a caller sets it
         * to null.
         */
        public DividerParams params = new DividerParams() {
        };
        public boolean includeLast = false;
    }

    // 持有主题中的默认分隔线Drawable
    static class DrawableSourceImpl implements DrawableSource {
        /**
         * Theme divider drawable, read directly by onDraw and by getDividerSize.
         */
        final Drawable drawable;

        DrawableSourceImpl(Drawable drawable) {
            this.drawable = drawable;
        }
    }


    /**
     * Returns the divider thickness for an adapter position; the result is used both as the
     * reserved gap and as the drawn size.
     */
    public interface SizeProvider {
        int getSize(int position, RecyclerView parent);
    }

    public interface DrawableSource {

    }

    /**
     * Declares no methods; onDraw casts it to ColorProvider to read the color.
     */
    public interface ColorSource {

    }

    public interface DividerParams {

    }

}
