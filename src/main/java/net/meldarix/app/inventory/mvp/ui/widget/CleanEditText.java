/*
 * Combines a left icon, an EditText, a right clear button and an underline into one input widget.
 * initResource inflates the layout, reads the CleanEditText attributes by index and pushes each
 * present value through its matching setter. In watcher mode it then installs a TextWatcher that
 * shows the clear button only while text exists and forwards onTextChanged to an optional outside
 * watcher. Focus changes of the inner EditText go through onFocusChange, which updates the clear
 * button and then calls the listener given to setOnFocusChangeListener.
 */
package net.meldarix.app.inventory.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.meldarix.app.inventory.R;

/**
 * Description: 右边带删除的输入框 可以自定义长度 是否数字 占位符 等等
 */

public class CleanEditText extends LinearLayout implements View.OnFocusChangeListener {
    protected ImageView mLeft;
    protected EditText mEditText;
    protected ImageView mRight;
    protected View mLine;
    /**
     * Shared empty filter array used when the maximum length is negative, which removes every
     * input filter.
     */
    private static final InputFilter[] NO_FILTERS = new InputFilter[0];
    /**
     * Receives focus changes of the inner EditText, not of this layout, because
     * setOnFocusChangeListener is overridden to store the listener here.
     */
    private OnFocusChangeListener mFocusListener;
    /**
     * Only its onTextChanged is called; beforeTextChanged and afterTextChanged are never
     * forwarded.
     */
    private TextWatcher onEditTextChangedListener;
    //default attrs
    //默认提示文字
    private String defaultHintText = "请输入";
    //默认字体大小
    private int defaultTextSize = 15;
    //默认提示文字颜色
    private int defaultHintTextColor = Color.parseColor("#999999");
    //默认的输入文字
    private String defaultInputText = "";
    //默认的输入文字的颜色
    private int defaultInputTextColor = Color.parseColor("#555555");

    //是否显示左侧图标
    boolean sIsShowLeftImage = true;
    //是否需要判断关闭
    boolean sNeedTextWatcher = true;
    //是否显示现在图标
    boolean sIsShowRightImage = true;
    //是否显示下划线
    boolean sIsShowLine = true;
    //输入的类型
    int sInputTextType = 0;
    //输入的最大长度
    int sInputMaxLength = 20;
    //显示图标默认的图片
    int sLeftImageSrc = R.mipmap.ic_phone;
    //现在图标资源
    int sRightImageSrc = R.drawable.ic_search_delete;
    //下换线
    int sLineColor = Color.parseColor("#DDDDDD");

    /**
     * 获取界面对象
     */
    private void initResource(Context context, AttributeSet attrs) {
        // Inflation must come first because every setter below writes to the views found here.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_with_button, this);
        mLeft = (ImageView) findViewById(R.id.start_image);
        mEditText = (EditText) findViewById(R.id.edit_text);
        mRight = (ImageView) findViewById(R.id.end_image);
        mLine = findViewById(R.id.line);
        setDefaultHintText(defaultInputText);
        //首次进入默认提示文字
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CleanEditText);
        // Each index is a position in the CleanEditText styleable, following its declaration
        // order; an absent attribute leaves the field default and the layout untouched.
        if (a.hasValue(0)) {
            defaultHintText = a.getString(0);
            setDefaultHintText(defaultInputText);
        }
        //首次进入提示文字默认颜色
        if (a.hasValue(1)) {
            defaultHintTextColor = a.getColor(1, defaultHintTextColor);
            setDefaultHintTextColor(defaultHintTextColor);
        }
        //设置输入的内容
        if (a.hasValue(3)) {
            defaultInputText = a.getString(3);
            // This runs before the TextWatcher is added further down, so initial text from the
            // attribute does not show the clear button until the field gains focus or is edited.
            setInputText(defaultInputText);
        }

        //设置文字的大小
        if (a.hasValue(5)) {
            defaultTextSize = a.getInteger(5, defaultTextSize);
            setDefaultTextSize(defaultTextSize);
        }

        //设置输入的文字的颜色
        if (a.hasValue(4)) {
            defaultInputTextColor = a.getColor(4, defaultInputTextColor);
            setDefaultInputTextColor(defaultInputTextColor);
        }
        //设置左边图标的资源
        if (a.hasValue(10)) {
            sLeftImageSrc = a.getResourceId(10, -1);
            setsLeftImageSrc(sLeftImageSrc);
        }
        //设置左边图片是否显示
        if (a.hasValue(7)) {
            sIsShowLeftImage = a.getBoolean(7, sIsShowLeftImage);
            setsIsShowLeftImage(sIsShowLeftImage);
        }

        //设置右边图标的资源
        if (a.hasValue(14)) {
            sRightImageSrc = a.getResourceId(14, 0);
            setsRightImageSrc(sRightImageSrc);
        }
        //设置右边图片是否显示
        if (a.hasValue(9)) {
            sIsShowRightImage = a.getBoolean(9, sIsShowRightImage);
            // In watcher mode this visibility is overwritten further down, since the watcher
            // branch sets the clear button to INVISIBLE regardless of this attribute.
            setsIsShowRightImage(sIsShowRightImage);
        }

        //设置细分割线的颜色
        if (a.hasValue(11)) {
            sLineColor = a.getColor(11, sLineColor);
            setsLineColor(sLineColor);
        }

        //设置细分割线的是否可见
        if (a.hasValue(8)) {
            sIsShowLine = a.getBoolean(8, sIsShowLine);
            setsIsShowLine(sIsShowLine);
        }

        //是否需要输入内容的控制
        if (a.hasValue(13)) {
            // Only stored here; it decides below whether the watcher and clear action are
            // installed, which happens once per construction.
            sNeedTextWatcher = a.getBoolean(13, sNeedTextWatcher);
        }

        //文字输入类型
        if (a.hasValue(6)) {
            sInputTextType = a.getInt(6, 0);
            // Without this attribute the input type comes from the layout, although the field
            // default 0 would map to TYPE_NULL.
            setsInputTextType(sInputTextType);

        }

        //文字输入的最大长度
        if (a.hasValue(2)) {
            sInputMaxLength = a.getInt(2, sInputMaxLength);
        }
        // Called unconditionally, so the default limit of 20 characters applies even when the
        // attribute is missing.
        setsInputMaxLength(sInputMaxLength);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mEditText.setOnFocusChangeListener(this);
        if (sNeedTextWatcher) {
            // INVISIBLE keeps the button's space in the layout while it is hidden.
            mRight.setVisibility(View.INVISIBLE);
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //处理ont文本的回调
                    if (onEditTextChangedListener != null) {
                        onEditTextChangedListener.onTextChanged(s, start, before, count);
                    }

                    // Example: typing "a" makes the length 1 and shows the button; deleting back
                    // to length 0 hides it again, whether or not the field has focus.
                    if (s != null && s.length() > 0) {
                        mRight.setVisibility(View.VISIBLE);
                    } else {
                        mRight.setVisibility(View.INVISIBLE);
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Clearing the text fires onTextChanged with an empty sequence, which hides the button
            // again and notifies the outside watcher.
            mRight.setOnClickListener(v -> mEditText.setText(""));
        } else if (sIsShowRightImage) {
            // Reached only when the watcher is off and sIsShowRightImage is true; the right image
            // then stays visible with no click action set here.
            mRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 内容变化监听
     */
    public void setTextChangedListener(TextWatcher onEditTextChangedListener) {
        // Replaces any previous outside watcher; null stops the forwarding.
        this.onEditTextChangedListener = onEditTextChangedListener;
    }

    /**
     * 把当前输入框的对象暴露出来
     */
    public EditText unwrap() {
        return mEditText;
    }

    /**
     * 获取Eidt框的内容
     *
     * @return Edit的内容
     */
    public Editable getText() {
        return mEditText.getText();
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // Overridden so the listener is not attached to this layout; onFocusChange calls it for
        // the inner EditText.
        mFocusListener = l;
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        mEditText.setOnEditorActionListener(onEditorActionListener);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        //首先判断不为空时设置不同的事件
        Editable editable = mEditText.getText();
        int length = (editable == null ? 0 : editable.toString().length());
        // Example in watcher mode: gaining focus with "abc" shows the button, while losing focus
        // or gaining it with no text hides it; with the watcher off only the show case applies and
        // the button is otherwise left as it is.
        if (hasFocus && length > 0) {
            mRight.setVisibility(View.VISIBLE);
        } else if (sNeedTextWatcher) {
            mRight.setVisibility(View.INVISIBLE);
        }
        if (mFocusListener != null) {
            mFocusListener.onFocusChange(v, hasFocus);
        }
    }


    public ImageView getRightBtn() {
        return mRight;
    }

    /**
     * 构造函数加载布局
     *
     * @param context 图下文对象
     * @param attrs   自定义属性
     */
    public CleanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResource(context, attrs);
    }

    public CleanEditText(Context context) {
        this(context, null);
    }


    /**
     * 设置默认提示文字
     */
    public void setDefaultHintText(String defaultHintText) {
        // A null or empty argument keeps the stored hint, which is still reapplied to the
        // EditText.
        if (!TextUtils.isEmpty(defaultHintText)) {
            this.defaultHintText = defaultHintText;
        }
        mEditText.setHint(this.defaultHintText);
    }

    /**
     * 设置默认文字大小
     */
    public void setDefaultTextSize(int defaultTextSize) {
        this.defaultTextSize = defaultTextSize;
        // The size is treated as scaled pixels, so 15 follows the user's font scale.
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultTextSize);
    }

    /**
     * 设置提示文字的颜色
     */
    public void setDefaultHintTextColor(int defaultHintTextColor) {
        this.defaultHintTextColor = defaultHintTextColor;
        mEditText.setHintTextColor(defaultHintTextColor);
    }

    /**
     * 设置默认输入文字
     */
    public void setInputText(String defaultInputText) {
        this.defaultInputText = defaultInputText;
        mEditText.setText(defaultInputText);
    }

    /**
     * 设置默认输入文字颜色
     */
    public void setDefaultInputTextColor(int defaultInputTextColor) {
        this.defaultInputTextColor = defaultInputTextColor;
        mEditText.setTextColor(defaultInputTextColor);
    }

    //设置左侧图标是否可见
    public void setsIsShowLeftImage(boolean sIsShowLeftImage) {
        this.sIsShowLeftImage = sIsShowLeftImage;
        mLeft.setVisibility(sIsShowLeftImage ? View.VISIBLE : View.GONE);
    }

    //设置关闭功能
    public void setsNeedTextWatcher(boolean sNeedTextWatcher) {
        // Only changes the flag: the watcher is installed once during construction, so later calls
        // affect just the hiding branch in onFocusChange.
        this.sNeedTextWatcher = sNeedTextWatcher;

    }

    public void setsIsShowRightImage(boolean sIsShowRightImage) {
        this.sIsShowRightImage = sIsShowRightImage;
        // In watcher mode this can show the button without text until the next text or focus
        // change resets it.
        mRight.setVisibility(sIsShowRightImage ? View.VISIBLE : View.GONE);

    }

    public void setsIsShowLine(boolean sIsShowLine) {
        this.sIsShowLine = sIsShowLine;
        mLine.setVisibility(sIsShowLine ? View.VISIBLE : View.GONE);
    }

    public void setsLeftImageSrc(int sLeftImageSrc) {
        this.sLeftImageSrc = sLeftImageSrc;
        mLeft.setImageResource(sLeftImageSrc);
    }

    public void setsRightImageSrc(int sRightImageSrc) {
        this.sRightImageSrc = sRightImageSrc;
        mRight.setImageResource(sRightImageSrc);
    }

    public void setsLineColor(int sLineColor) {
        this.sLineColor = sLineColor;
        mLine.setBackgroundColor(sLineColor);
    }

    public void setsInputTextType(int sInputTextType) {
        this.sInputTextType = sInputTextType;
        // Example: 2 selects a number keypad, 128 a masked password text field, and any value
        // without a case falls back to plain text.
        switch (sInputTextType) {
            case 0:
                mEditText.setInputType(InputType.TYPE_NULL);
                break;
            case 1:
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 2:
                mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 3:
                mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 128:
                // 密码
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            default:
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    public void setsInputMaxLength(int sInputMaxLength) {
        this.sInputMaxLength = sInputMaxLength;
        // setFilters replaces every filter on the EditText; 0 still installs LengthFilter(0),
        // which rejects all input, while -1 removes the limit.
        if (this.sInputMaxLength >= 0) {
            mEditText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(this.sInputMaxLength),
            });
        } else {
            mEditText.setFilters(NO_FILTERS);
        }
    }

    public EditText getEditText() {
        return mEditText;
    }

    public String getEditTextContent() {
        Editable editable = mEditText.getText();
        // Unlike getText, this returns a String snapshot, guarded against a null Editable.
        String contentStr = editable == null ? "" : editable.toString();
        return contentStr;
    }
}
