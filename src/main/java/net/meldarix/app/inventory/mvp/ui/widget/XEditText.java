package net.meldarix.app.inventory.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/*
 * 作用：编辑框的点击事件回调
 */

@SuppressLint("AppCompatCustomView")
public class XEditText extends EditText {
    /**
     * These are indices into getCompoundDrawables(), which returns left, top, right, bottom in
     * that order.
     */
    final int DRAWABLE_LEFT = 0;
    final int DRAWABLE_TOP = 1;
    final int DRAWABLE_RIGHT = 2;
    final int DRAWABLE_BOTTOM = 3;
    private DrawableLeftListener mLeftListener;
    private DrawableRightListener mRightListener;

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("NewApi")
    public XEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is intercepted. Down and move events still reach EditText, so focus and
        // cursor handling continue.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                //response drawableRight click event
                if (mRightListener != null) {
                    Drawable drawableRight = getCompoundDrawables()[DRAWABLE_RIGHT];
                    // The hit zone is the drawable's bounds width measured in from the view's right
                    // edge. Both the touch X and the edge are in this view's own coordinates.
                    if (drawableRight != null && event.getX() >= (getWidth() - drawableRight.getBounds().width())) {
                        mRightListener.onDrawableRightClick(this);
                        // Consuming the up event stops EditText from handling this tap. Because
                        // the right side is checked first, it wins if the two zones overlap.
                        return true;
                    }
                }
                //response drawableLeft click event
                if (mLeftListener != null) {
                    Drawable drawableLeft = getCompoundDrawables()[DRAWABLE_LEFT];
                    // The left zone is measured out from the view's left edge by the drawable's
                    // bounds width, using the same view coordinates as the right zone.
                    if (drawableLeft != null && event.getX() <= drawableLeft.getBounds().width()) {
                        mLeftListener.onDrawableLeftClick(this);
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setDrawableLeftListener(DrawableLeftListener listener) {
        mLeftListener = listener;
    }

    public void setDrawableRightListener(DrawableRightListener listener) {
        mRightListener = listener;
    }

    /**
     * Right drawable click listener
     */
    public interface DrawableRightListener {
        public void onDrawableRightClick(View view);

    }

    /**
     * Left drawable click listener
     */
    public interface DrawableLeftListener {
        public void onDrawableLeftClick(View view);

    }
}
