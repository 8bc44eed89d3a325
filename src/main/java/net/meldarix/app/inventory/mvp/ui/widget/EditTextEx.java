/*
 * Extends AppCompatEditText so that its input filters follow its inputType, and it tells the user
 * through toasts when input is refused. Each constructor and every setInputType call rebuild the
 * number filters from the current type. The overridden setFilters swaps any platform LengthFilter
 * it is given for LengthFilterEx, and setSpecialSymbolFilter also goes through it. Added text
 * watchers are recorded so that clearAllTextChangedListener can remove them all later, and click
 * listeners are wrapped in OnNoRepeatClickListener.
 */
package net.meldarix.app.inventory.mvp.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.utils.SpecialCharChecker;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;

/**
 * 扩展输入框：根据inputType附加数字过滤器，超出长度或小数位数时提示用户
 */
public class EditTextEx extends AppCompatEditText {

    private static final String TAG = EditTextEx.class.getSimpleName();

    //该输入框中存在的TextChangeListener监听器
    private ArrayList<TextWatcher> mTextWatcherListeners;

    /**
     * Maximum digits after the decimal point, 3 by default. It is read only when
     * initInputFilterByInputType builds a DecimalPlacesInputFilter.
     */
    private int mDecimalPlaces = 3;
    /**
     * Holds the last requested special-symbol state, so setSpecialSymbolFilter can ignore repeat
     * calls with the same value.
     */
    private boolean isFilter;

    public EditTextEx(Context context) {
        super(context);
        // Applies the number filters for whatever inputType the base class set up, so a number
        // type given through attrs is filtered from the start.
        initInputFilterByInputType(this.getInputType());
    }

    public EditTextEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInputFilterByInputType(this.getInputType());
    }

    public EditTextEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInputFilterByInputType(this.getInputType());
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {

        if (mTextWatcherListeners == null) {
            mTextWatcherListeners = new ArrayList<>();
        }

        // Recording the watcher here as well as in the base view lets clearAllTextChangedListener
        // find it later; adding the same watcher twice records it twice.
        mTextWatcherListeners.add(watcher);

        super.addTextChangedListener(watcher);
    }

    /**
     * 清除所有TextWatcher监听器
     */
    public void clearAllTextChangedListener() {
        if (mTextWatcherListeners == null) {
            return;
        }

        // 遍历副本，因为removeTextChangedListener会修改原列表
        for (TextWatcher watcher : new ArrayList<>(mTextWatcherListeners)) {
            // Each call goes through the overridden removeTextChangedListener, which drops the
            // watcher from both this list and the base view.
            removeTextChangedListener(watcher);
        }
    }

    /**
     * 根据inputType添加InputFilter过滤器。
     *
     * @param inputType inputType
     */
    private void initInputFilterByInputType(int inputType) {
        // Starts from the current filters minus any earlier NumberInputFilter or
        // DecimalPlacesInputFilter. Repeated calls (constructor, then setInputType) therefore
        // replace these filters instead of stacking them, and other filters such as length or
        // special-symbol ones are kept.
        InputFilter[] filters = this.getFilters();
        List<InputFilter> filterList = new ArrayList<>(filters.length);
        for (InputFilter filter : filters) {
            if (filter instanceof DecimalPlacesInputFilter || filter instanceof NumberInputFilter) {
                continue;
            }

            filterList.add(filter);
        }

        //处理普通输入框
        if ((inputType & InputType.TYPE_CLASS_NUMBER) == 0) {
            // A non-number type only gets the stripped list back, so switching from a number type
            // to text removes the digit rules.
            setFilters(filterList.toArray(new InputFilter[filterList.size()]));
            return;
        }

        // The finally block installs the list even if creating a filter throws. With
        // TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_DECIMAL both filters are appended, the number
        // filter first.
        try {//处理数字输入框
            filterList.add(new NumberInputFilter());

            if ((inputType & InputType.TYPE_NUMBER_FLAG_DECIMAL) != 0) {//处理小数输入框

                filterList.add(new DecimalPlacesInputFilter(mDecimalPlaces));
            }
        } finally { //最后根据判断，设置好Filter
            setFilters(filterList.toArray(new InputFilter[filterList.size()]));
        }
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        // The list is null until the first add, hence the check; removal from the base view
        // happens either way.
        if (mTextWatcherListeners != null) {
            mTextWatcherListeners.remove(watcher);
        }

        super.removeTextChangedListener(watcher);
    }

    /**
     * 设置小数点位数
     *
     * @param places 位数
     */
    public void setDecimalPlaces(int places) {
        // Only stores the value: an existing DecimalPlacesInputFilter keeps its own copy, so the
        // new count takes effect when setInputType next rebuilds the filters.
        mDecimalPlaces = places;
    }

    @Override
    public void setFilters(@NonNull InputFilter[] filters) {
        //通过反射扩展LengthFilterEx 的实现覆盖原输入框的过滤器，并提示用户超出设置的长度
        int length = filters.length;
        // Mutates the caller's array in place, replacing each InputFilter.LengthFilter with a
        // LengthFilterEx of the same maximum. LengthFilterEx is not a LengthFilter, so filters
        // passed through again are left as they are.
        for (int i = 0; i < length; i++) {
            InputFilter filter = filters[i];
            if (filter instanceof InputFilter.LengthFilter) {
                try {
                    Class<?> clazz = filter.getClass();
                    Field[] fields = clazz.getDeclaredFields();
                    for (Field field : fields) {
                        // Takes the first declared field whose type name contains "int" as the
                        // maximum. If no such field exists or reflection fails, the error is
                        // logged and the original LengthFilter stays.
                        if (field.getType().getName().toLowerCase(Locale.getDefault()).contains("int")) {
                            if (!field.isAccessible()) {
                                field.setAccessible(true);
                            }
                            int max = field.getInt(filter);
                            filters[i] = new LengthFilterEx(max);
                            break;
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "setFilters: " + e);
                }
            }
        }
        super.setFilters(filters);
    }

    @Override
    public void setInputType(int type) {
        super.setInputType(type);

        initInputFilterByInputType(type);
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        // Every listener, null included, is wrapped in OnNoRepeatClickListener before the base
        // view receives it.
        super.setOnClickListener(new OnNoRepeatClickListener(l));
    }

    /**
     * 设置此输入框是否过滤特殊符号
     * @param isFilter 是否过滤特殊符号
     */
    public void setSpecialSymbolFilter(boolean isFilter) {
        // Enabling twice in a row never adds a second SpecialSymbolFilter.
        if (this.isFilter == isFilter) {
            return;
        }

        this.isFilter = isFilter;

        InputFilter[] oldInputFilters = getFilters();

        InputFilter[] newInputFilters;
        if (this.isFilter) {
            // Enabling copies the old filters and appends one SpecialSymbolFilter at the end, e.g.
            // [length, number] becomes [length, number, special].
            newInputFilters = new InputFilter[oldInputFilters.length + 1];
            for (int index=0;index<newInputFilters.length;index++){
                if (index == oldInputFilters.length){
                    newInputFilters[index] = new SpecialSymbolFilter();
                }else {
                    newInputFilters[index] = oldInputFilters[index];
                }
            }
        } else {
            // Disabling finds the last SpecialSymbolFilter, or returns unchanged if there is none,
            // then shifts the later filters down one slot: [a, special, b] becomes [a, b].
            int specialSymbolIndex = -1;
            for (int index=0;index<oldInputFilters.length;index++){
                if (oldInputFilters[index] instanceof SpecialSymbolFilter){
                    specialSymbolIndex = index;
                }
            }
            if (specialSymbolIndex < 0) {
                return;
            }
            newInputFilters = new InputFilter[oldInputFilters.length - 1];

            for (int index=0;index<newInputFilters.length;index++){
                if (index < specialSymbolIndex){
                    newInputFilters[index] = oldInputFilters[index];
                }else {
                    newInputFilters[index] = oldInputFilters[index+1];
                }
            }
        }

        // Goes through the overridden setFilters, so any platform LengthFilter in the list is
        // converted too.
        setFilters(newInputFilters);
    }

    //小数点输入过滤器（限制小数位数）
    class DecimalPlacesInputFilter implements InputFilter {

        /**
         * Allowed digits after the last dot, fixed at construction unless setPlaces is called on
         * this instance.
         */
        private int mPlaces;

        public DecimalPlacesInputFilter(int places) {
            this.mPlaces = places;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 未输入状态or删除区域时
            if (source == null) {
                // A null or empty source means a deletion; returning null accepts it, so
                // shortening the text is never blocked.
                return null;
            }

            if (source.length() == 0) {
                return null;
            }

            // 替换后的结果值
            String resultText = new SpannableStringBuilder(dest).replace(dstart, dend, source, start, end).toString();

            // Tests the text as it would be after the edit. With mPlaces 3, "1.234" gives length 5
            // minus dot index 1 = 4, which is not over 4, so it is accepted; "1.2345" gives 5 and
            // is refused with a toast. Text with no dot always passes.
            int index = resultText.lastIndexOf(".");
            if (index > -1 && resultText.length() - index > mPlaces + 1) {
                //提示用户小数位数超出规定范围
                ToastUtils.showLong(String.format(getContext().getString(R.string.info_Decimal_Exceed),mPlaces));
                return "";
            }

            return null;
        }

        public void setPlaces(int places){
            this.mPlaces = places;
        }
    }

    /**
     * 特殊符号
     */
    class SpecialSymbolFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Checks the whole source sequence. Any special character drops the entire insertion;
            // otherwise source itself is returned as the replacement.
            if (SpecialCharChecker.containsSpecialChars(source)) {
                return "";
            }

            return source;
        }
    }

    /**
     * 对长度进行限制的过滤器扩展， 能提示用户已经到达限制的字符数
     */
    class LengthFilterEx implements InputFilter {
        /**
         * Maximum character count, taken from the replaced LengthFilter.
         */
        private final int mMax;

        public LengthFilterEx(int max) {
            mMax = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is the room left once the replaced range is removed: with mMax 5, dest "abcd"
            // and "xyz" typed at the end, keep = 5 - (4 - 0) = 1.
            int keep = mMax - (dest.length() - (dend - dstart));

            if (keep <= 0) {
                mMaxLengthToast();
                return "";
            } else if (keep >= end - start) {
                return null;
            } else {
                mMaxLengthToast();
                // For a partial fit, only the first keep chars are inserted (just "x" in the
                // example above). If the cut falls after a high surrogate, one char less is kept
                // so a pair is never split, and nothing is inserted if that leaves zero.
                keep += start;
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }

        public int getMaxLength() {
            return mMax;
        }

        private void mMaxLengthToast() {
            // Uses the enclosing view's context to format the message with mMax.
            ToastUtils.showShort(String.format(getContext().getString(R.string.info_Wordcount_Exceed),mMax));
        }
    }

    //数字输入过滤器（只能输入数字）
    class NumberInputFilter implements InputFilter {

        private final Pattern mPattern;

        public NumberInputFilter() {
            // Matches results that are refused: an optional minus and a 0 followed by one or more
            // non-dot chars, e.g. "05" or "-01", or a lone "." or "-.". Values such as "0", "0.5"
            // and "-3" do not match and pass.
            mPattern = Pattern.compile("^-?0[^\\.]{1,}$|^-?\\.$");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source == null) {
                return null;
            }

            if (source.length() == 0) {
                return null;
            }

            String resultText = new SpannableStringBuilder(dest).replace(dstart, dend, source, start, end).toString();

            // An empty string refuses the edit and null accepts it. Deletions return earlier, so
            // they are never refused even if the remaining text would match.
            return mPattern.matcher(resultText).matches() ? "" : null;
        }

    }
}
