/*
 * Keeps a clear icon in the right compound-drawable slot only while the field has text. A finger
 * lift over that icon empties the field. Every constructor runs init, which loads the icon,
 * registers a text watcher and sets the first state. After that, each text change calls
 * updateClearIcon again, including the change that setText(null) causes, so the icon disappears as
 * the field empties.
 */
package net.meldarix.app.inventory.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import net.meldarix.app.inventory.R;

/**
 * An EditText with a clear icon on its right: the icon shows while there is text, and a tap on it
 * empties the field.
 */
@SuppressLint("AppCompatCustomView")
public class CleanableEditText extends EditText {
    private Drawable clearDrawable;

    public CleanableEditText(Context context) {
        super(context);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearDrawable = getResources().getDrawable(R.drawable.ic_search_delete);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // first or the icon would have no size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Text set through XML arrives in the super constructor before the watcher exists, so the
        // icon is set once here for it.
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot (index 2) is replaced; the left, top and bottom drawables are kept.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clearDrawable : null, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit test checks x only. A lift anywhere from the icon's left edge, measured inward
        // from the right padding, to the view's right edge counts, but only while the icon is
        // showing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            setText(null);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
