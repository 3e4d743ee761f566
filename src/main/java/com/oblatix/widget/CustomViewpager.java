/*
 * ViewPager with two flags. pagingEnabled gates both touch interception and touch handling, so
 * when it is false the pager ignores swipes and its children keep the touches. smoothScroll is
 * applied to every single-argument setCurrentItem call.
 */
package com.oblatix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off and whose page changes can skip the scroll
 * animation.
 */
public class CustomViewpager extends ViewPager {
    private boolean pagingEnabled = true;
    private boolean smoothScroll = true;

    public CustomViewpager(Context context) {
        super(context);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this overload is redirected; callers of the two-argument form pass their own flag
        // and bypass smoothScroll.
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit evaluation means that with paging off the superclass never sees the event.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
