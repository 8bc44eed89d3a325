/*
 * Draws 27 labels, A to Z then #, spaced evenly along the view's longer side, and maps each touch
 * position onto the same equal cells. During a gesture, the listener is called and the optional
 * text view updated only when the cell under the finger changes. Lifting or cancelling hides the
 * text view and resets the remembered cell. The next touch therefore reports its letter again,
 * even if it is the same letter.
 */
package net.meldarix.app.inventory.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A–Z index bar beside a sorted list. The letters run along the bar's longer side; touching
 * or dragging over a letter reports it and shows it in the given text view until the finger
 * lifts.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Told the letter under the finger each time it changes.
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * Index of the last letter reported, or -1 when no gesture is running.
     */
    private int touched = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp text, scaled by the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * A side left to wrap its content is one letter wide.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 20dp; resolveSize uses it only when the parent does not fix that side's size.
        int cell = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(cell, widthMeasureSpec), resolveSize(cell, heightMeasureSpec));
    }

    private boolean isVertical() {
        return getHeight() >= getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cell length along the bar. For a 540-pixel tall bar, each of the 27 labels gets 20
        // pixels.
        float cell = (isVertical() ? getHeight() : getWidth()) / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            float along = cell * i + cell / 2;
            float x = isVertical() ? getWidth() / 2f : along;
            // Subtracting half of descent plus ascent (ascent is negative) moves the baseline so
            // the glyph is centred on the point, not sitting on it.
            float y = (isVertical() ? along : getHeight() / 2f) - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float position = isVertical() ? event.getY() / getHeight() : event.getX() / getWidth();
        // Clamped so that a drag past either end reports A or #. With a 540-pixel bar, a touch at
        // y=275 gives position 0.509 and index 13, which is N.
        int index = Math.max(0, Math.min(LETTERS.length - 1, (int) (position * LETTERS.length)));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touched = -1;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        if (index != touched) {
            touched = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textView != null) {
                textView.setText(LETTERS[index]);
                textView.setVisibility(View.VISIBLE);
            }
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view.
        return true;
    }
}
