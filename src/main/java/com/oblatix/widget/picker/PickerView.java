/*
 * Self-drawn wheel picker. It reads items from a PickerAdapter and keeps currentItem within range:
 * wrapped when cyclic, otherwise clamped. A vertical drag is accumulated and turned into whole-row
 * steps, each change of position is reported to the listener, and onDraw paints the current item
 * and its neighbours centred in the view. setAdapter and setCyclic do not notify the listener.
 */
package com.oblatix.widget.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.picker.PickerAdapter;
import listener.DialogListener;

/**
 * A wheel of items: the middle row is the current one, and dragging up or down moves it one item
 * per row height. Each move tells the item-selected listener the new position.
 */
public class PickerView extends View {
    /**
     * Odd, so one row sits in the middle with two above and two below; the row height is the view
     * height divided by this.
     */
    public static final int VISIBLE_ROWS = 5;

    public PickerAdapter adapter;
    public DialogListener onItemSelectedListener;
    private boolean cyclic;
    private int currentItem;
    private float lastY;
    private float dragged;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 16 scaled pixels, so the text follows the user's font size setting.
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(PickerAdapter adapter) {
        this.adapter = adapter;
        // Re-applies the stored position so it is brought into the new adapter's range.
        setCurrentItem(currentItem);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCurrentItem(int position) {
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count > 0) {
            // Cyclic wrap: with count 12, -1 becomes 11 and 13 becomes 1. Non-cyclic clamp: -1
            // becomes 0 and 13 becomes 11. With no items the position is stored unchanged.
            position = cyclic ? ((position % count) + count) % count : Math.max(0, Math.min(count - 1, position));
        }
        currentItem = position;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(DialogListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** Tells the listener the current position. */
    public void notifySelected() {
        if (onItemSelectedListener == null) {
            return;
        }
        // Any exception from the listener is logged and swallowed, so a drag continues.
        try {
            onItemSelectedListener.accept(currentItem);
        } catch (Exception e) {
            Log.e("PickerView", "item selected", e);
        }
    }

    private float rowHeight() {
        // Falls back to twice the text size while the view has no height yet, so a step size is
        // never zero.
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ROWS : paint.getTextSize() * 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes dragged positive, which advances to later items;
                // moving it down goes back.
                dragged += lastY - event.getY();
                lastY = event.getY();
                // Truncates toward zero. With a 250 px view the row is 50 px, so a 120 px upward
                // drag gives 2 steps and leaves 20; a 70 px downward drag gives -1 and leaves -20.
                int steps = (int) (dragged / rowHeight());
                if (steps != 0) {
                    // Only the remainder is kept, so slow drags still add up to full steps.
                    dragged -= steps * rowHeight();
                    int before = currentItem;
                    setCurrentItem(currentItem + steps);
                    // At a clamped end the position does not move, so no notification is sent even
                    // though the drag was consumed.
                    if (before != currentItem) {
                        notifySelected();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int count = adapter.getItemCount();
        float row = rowHeight();
        // Offsets -2 to 2 around the current item for five rows.
        for (int offset = -VISIBLE_ROWS / 2; offset <= VISIBLE_ROWS / 2; offset++) {
            int position = currentItem + offset;
            if (cyclic) {
                position = ((position % count) + count) % count;
            } else if (position < 0 || position >= count) {
                continue;
            }
            paint.setColor(offset == 0 ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
            // The baseline is pushed down by a third of the text size to roughly centre the text
            // in its row; for example, height 250 with 48 px text puts the middle row at 125 + 16
            // = 141.
            float y = getHeight() / 2f + offset * row + paint.getTextSize() / 3;
            canvas.drawText(String.valueOf(adapter.getItem(position)), getWidth() / 2f, y, paint);
        }
    }
}
