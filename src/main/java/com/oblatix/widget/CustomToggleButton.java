/*
 * Self-drawn switch view. toggleOn is the single piece of state; the setters mirror it into the
 * view's selected flag, and onDraw paints the track and knob from it. A click flips the state
 * through the setters and then calls the listener with the new value. Calling the setters directly
 * changes the state without notifying anyone.
 */
package com.oblatix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track, blue when on and grey when off, with a white knob. A tap
 * flips it and tells the toggle listener.
 */
public class CustomToggleButton extends View {
    public interface OnToggleListener {
        void onToggle(boolean on);
    }

    /**
     * Public and writable; assigning it directly skips setSelected and invalidate, so the view is
     * not redrawn.
     */
    public boolean toggleOn;
    private OnToggleListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomToggleButton(Context context) {
        this(context, null);
    }

    public CustomToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            if (toggleOn) {
                setToggleOff(true);
            } else {
                setToggleOn(true);
            }
            // Runs after the flip, so the listener receives the new state.
            if (listener != null) {
                listener.onToggle(toggleOn);
            }
        });
    }

    public void setOnToggleChanged(OnToggleListener listener) {
        this.listener = listener;
    }

    public void setToggleOn(boolean animate) {
        toggleOn = true;
        setSelected(true);
        invalidate();
    }

    public void setToggleOff(boolean animate) {
        toggleOn = false;
        setSelected(false);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        paint.setColor(toggleOn ? Color.parseColor("#4D7CFF") : Color.parseColor("#CCCCCC"));
        // A corner radius of half the height makes the track ends fully round; for example, a
        // 100×40 view uses radius 20.
        canvas.drawRoundRect(new RectF(0, 0, w, h), h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob is 2 px smaller in radius than half the height, which leaves a 2 px rim of
        // track. With w 100 and h 40 the radius is 18, centred at x 20 when off or x 80 when on.
        float r = h / 2 - 2;
        canvas.drawCircle(toggleOn ? w - h / 2 : h / 2, h / 2, r, paint);
    }
}
