/*
 * Swipe-to-reveal row in which the last child slides horizontally, by translation, over the first
 * child, which serves as the menu. Touches are measured from the down position. A horizontal move
 * beyond a tenth of the width is taken from the children, and on release a leftward drag past that
 * distance opens the row and a rightward one closes it. open and close act only on a real change
 * and then notify every registered listener.
 */
package com.oblatix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A list row whose content slides left to reveal the menu behind it (the first child, on the
 * right); the content is the last child. Swiping works only while enabled.
 */
public class SwipeLayout extends FrameLayout {
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    /**
     * Public so callers add and remove listeners directly; notifications iterate a copy, so a
     * listener may remove itself inside its callback.
     */
    public final List<SwipeListener> swipeListeners = new ArrayList<>();
    private boolean swipeEnabled = true;
    private boolean open;
    private float downX;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        // Disabling also closes an open row, so the menu never stays exposed while swiping is off.
        if (!enabled) {
            close();
        }
    }

    private View content() {
        return getChildAt(getChildCount() - 1);
    }

    private View menu() {
        // With one child there is no menu, and open does nothing.
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    public void open() {
        View menu = menu();
        if (!swipeEnabled || menu == null || open) {
            return;
        }
        menu.setVisibility(VISIBLE);
        // Shifts the content left by the menu's width; for example, a 180 px menu puts the content
        // at -180 and exposes the menu exactly. The width is read now, so the menu must already be
        // laid out.
        content().setTranslationX(-menu.getWidth());
        open = true;
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            listener.onOpen(this);
        }
    }

    public void close() {
        if (!open) {
            return;
        }
        // Only the translation is reset; the menu's visibility stays as open left it.
        content().setTranslationX(0);
        open = false;
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            listener.onClose(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        // Either direction counts. For a 720 px row the threshold is 72 px: a 50 px move leaves
        // the gesture with the children, and an 80 px move takes it.
        return swipeEnabled && ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > getWidth() / 10f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Also recorded here for the case where no child takes the down and the event
                // comes straight to this view.
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                // Only the net distance at release counts, and the content does not follow the
                // finger; a drag within a tenth of the width either way changes nothing.
                if (dx < -getWidth() / 10f) {
                    open();
                } else if (dx > getWidth() / 10f) {
                    close();
                }
                return true;
            default:
                // Moves and other actions are consumed with no effect.
                return true;
        }
    }
}
