/*
 * Gates both touch paths of ViewPager on one flag. While the flag is false, the pager neither
 * intercepts a child's drag nor handles touches itself. Swipes then do nothing, but page changes
 * made from code still work.
 */
package net.meldarix.app.inventory.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping between pages can be switched off (setScanScroll(false)); tabs still
 * change the page.
 */
public class CustViewPager extends ViewPager {
    private boolean isCanScroll = true;

    public CustViewPager(Context context) {
        super(context);
    }

    public CustViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit keeps super from seeing the event at all while swiping is off, so it
        // never starts tracking a drag.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }
}
