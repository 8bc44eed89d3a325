/*
 * Builds a titled row from view_item: the constructors inflate it into this layout and read XML
 * attributes. These decide the title, whether an editable field with a hint or a fixed value text
 * is visible, which characters the field accepts and whether the divider line shows. Only
 * constructors that take an AttributeSet exist. Getters expose the child views, while the view
 * setters replace only the stored reference, not the view in the layout.
 */
package net.meldarix.app.inventory.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;

import net.meldarix.app.inventory.R;

public class ItemView extends AutoLinearLayout {
    private TextView tvTitle;
    private TextView tvValue;
    private EditText etText;
    private View viewLine;

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflaer = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflaer.inflate(R.layout.view_item, this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvValue = (TextView) findViewById(R.id.tv_value);
        etText = (EditText) findViewById(R.id.et_text);
        viewLine = findViewById(R.id.view_line);
        // Attributes are read by raw index within the ItemView styleable; index 4 sets the title
        // text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemView);
        if (typedArray.hasValue(4)) {
            String title = typedArray.getString(4);
            tvTitle.setText(title);
        }
        if (typedArray.hasValue(1)) {
            String value = typedArray.getString(1);
            etText.setVisibility(VISIBLE);
            tvValue.setVisibility(GONE);
            etText.setHint(value);
        }
        if (typedArray.hasValue(0)) {
            String keyListenerDigits = typedArray.getString(0);
            etText.setKeyListener(DigitsKeyListener.getInstance(keyListenerDigits));
        }
        // Index 3 is checked after index 1, so when both are given the value text is shown and the
        // edit field is hidden, keeping only its hint.
        if (typedArray.hasValue(3)) {
            String value = typedArray.getString(3);
            etText.setVisibility(GONE);
            tvValue.setVisibility(VISIBLE);
            tvValue.setText(value);
        }
        if (typedArray.hasValue(2)) {
            // The default of true is never used, because the value is read only when the attribute
            // is present.
            Boolean showLine = typedArray.getBoolean(2, true);
            viewLine.setVisibility(showLine ? VISIBLE : GONE);
        }
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    public TextView getTvValue() {
        return tvValue;
    }

    public void setTvValue(TextView tvValue) {
        this.tvValue = tvValue;
    }

    public EditText getEtText() {
        return etText;
    }

    /**
     * A null text is ignored, leaving the field's content as it was.
     */
    public void setEtText(String text) {
        if (text != null) {
            etText.setText(text);
        }
    }

    public View getViewLine() {
        return viewLine;
    }

    public void setViewLine(View viewLine) {
        this.viewLine = viewLine;
    }

    public void setTvValueText(String text) {
        if (tvValue != null) {
            tvValue.setText(text);

        }
    }
}
