/*
 * Implements the swipe by scrolling this view's own content horizontally. onLayout lays the
 * children side by side from 0. scrollX, between 0 and the summed width of the visible menu
 * children, is how much menu shows. onInterceptTouchEvent takes a gesture from the children in two
 * cases: a horizontal drag passes the touch slop, or a down lands on the content of an open row.
 * onTouchEvent then moves or settles the scroll. Both paths share downX, downY, lastX, dragging
 * and closeOnUp, and startDragIfHorizontal is the only place a drag begins.
 */
package net.meldarix.app.inventory.mvp.ui.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose first child is the content, as wide as the row, and whose other children form
 * a menu laid out to its right. Dragging the row to the left reveals the menu; on release it
 * settles open when more than half the menu shows, else closed. A tap on the content of an open
 * row closes it. Taps otherwise reach the children and the row's own click listener as usual.
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * Distance in pixels a finger must move before a gesture can count as a drag.
     */
    private final int touchSlop;
    private boolean swipeEnable = true;
    private boolean dragging;
    private boolean closeOnUp;
    private float downX;
    private float downY;
    /**
     * x of the previous move, so each move scrolls by its own step.
     */
    private float lastX;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Turning swipe off also closes the menu.
     */
    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            scrollTo(0, 0);
        }
    }

    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row takes the full width it is offered. The content is forced to exactly that width,
        // so the menu starts beyond the right edge.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
            height = content.getMeasuredHeight();
        }
        // A fixed row height wins over the content's height, and the menu children are made
        // exactly this tall so they fill the row.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() != GONE) {
                // Menu widths come from their own layout params, resolved against the row's width
                // spec.
                menu.measure(getChildMeasureSpec(widthMeasureSpec, 0, menu.getLayoutParams().width), menuHeightSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            }
        }
        // If the menu got narrower while open, for example because a menu child became GONE, the
        // scroll is pulled back to the new maximum.
        if (getScrollX() > menuWidth()) {
            scrollTo(menuWidth(), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // The content of an open row starts at getWidth() - scrollX on screen.
                closeOnUp = getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
                // Intercepting the down of a tap on an open row's content keeps the content from
                // getting it; onTouchEvent then closes the row on up.
                return closeOnUp;
            case MotionEvent.ACTION_MOVE:
                return startDragIfHorizontal(ev);
            default:
                // Once a drag has started, up, cancel and other events stay with this view.
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // super gets the down only for an ordinary tap, so the row's own click and pressed
                // state work; a closing tap is kept from them.
                if (!closeOnUp) {
                    super.onTouchEvent(ev);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startDragIfHorizontal(ev)) {
                    // When a drag starts here, super already had the down, so it is sent a cancel
                    // and no click or long press fires.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    // A finger moving left raises scrollX. With scrollX at 40 and a move from
                    // x=200 to 170, scroll becomes 70, which is then clamped to 0..menuWidth.
                    int scroll = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth(), scroll)), 0);
                    lastX = ev.getX();
                    return true;
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Settles at once, with no animation. With a 200-pixel menu, a release at
                    // scrollX 101 opens fully and one at 100 closes.
                    scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                    dragging = false;
                    return true;
                }
                // A tap on open content only closes the row and is not passed on as a click.
                if (closeOnUp) {
                    closeOnUp = false;
                    scrollTo(0, 0);
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean startDragIfHorizontal(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Starts at most once per gesture, only while swipe is on and there is menu to show. The
        // move must also go beyond the slop and be more horizontal than vertical. With slop 16, a
        // move of 20 across and 5 down starts a drag, in either direction.
        if (!dragging && swipeEnable && menuWidth() > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            lastX = ev.getX();
            if (getParent() != null) {
                // Keeps parents such as a scrolling list from taking the gesture once the row is
                // being dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }
}
