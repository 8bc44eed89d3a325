/*
 * Reads the tabTitles attribute once in the constructor, splits it on commas and adds one
 * equal-weight TextView per label. The selection is only an index, and showSelection repaints all
 * children from it. A tap stores the new index, repaints, then notifies the listener. Only a tap
 * changes the selection.
 */
package net.meldarix.app.inventory.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.meldarix.app.inventory.R;

/**
 * A row of segments, one per label of app:tabTitles (comma separated). Exactly one is selected
 * (the first at start); tapping a segment selects it and tells the listener its position.
 */
public class SingleControlButton extends LinearLayout {
    private String[] mTexts = new String[0];
    private int selectedIndex;
    private OnSingleControlButtonClickListener listener;

    public interface OnSingleControlButtonClickListener {
        void onSingleControlButtonClick(int position);
    }

    public SingleControlButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.tabTitles});
        String texts = a.getString(0);
        // Recycled as soon as the single string is read, since nothing else is needed from it.
        a.recycle();
        if (texts != null) {
            // split does not trim, so "Day, Week" gives a second label of " Week". With no
            // attribute, the bar has no segments.
            mTexts = texts.split(",");
        }
        for (int i = 0; i < mTexts.length; i++) {
            TextView segment = new TextView(context);
            segment.setText(mTexts[i]);
            segment.setGravity(Gravity.CENTER);
            // This padding is in raw pixels, not dp.
            segment.setPadding(0, 20, 0, 20);
            final int position = i;
            segment.setOnClickListener(v -> select(position));
            // Width 0 with weight 1 gives each segment an equal share, so three segments in a
            // 300-pixel bar get 100 pixels each.
            addView(segment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        showSelection();
    }

    /**
     * Returns the internal array itself. A caller changing it alters the array but not the labels
     * already shown.
     */
    public String[] getmTexts() {
        return mTexts;
    }

    public void setOnSingleControlButtonClickListener(OnSingleControlButtonClickListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        selectedIndex = position;
        showSelection();
        // The listener also fires when the already selected segment is tapped again.
        if (listener != null) {
            listener.onSingleControlButtonClick(position);
        }
    }

    /** The selected segment is blue with white text, the others white with blue text. */
    private void showSelection() {
        int blue = ContextCompat.getColor(getContext(), R.color.color_1B88EE);
        for (int i = 0; i < getChildCount(); i++) {
            TextView segment = (TextView) getChildAt(i);
            segment.setBackgroundColor(i == selectedIndex ? blue : Color.WHITE);
            segment.setTextColor(i == selectedIndex ? Color.WHITE : blue);
        }
    }
}
