/*
 * Filters edits to a numeric text field, accepting only digits and a single dot, capping how far
 * past the dot an edit may go, and keeping the value within Integer.MAX_VALUE. It returns source
 * to accept an edit, the replaced part of dest to keep the old text, or an empty string to drop
 * the input.
 */
package net.meldarix.app.inventory.mvp.ui.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {

    /**
     * Matches any run of digits and dots, so several dots pass here and are caught by the parse
     * below.
     */
    Pattern pattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();
        String destText = dest.toString();

        // An empty source is a deletion, and returning an empty string lets it through.
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        Matcher matcher = pattern.matcher(source);
        if (destText.contains(".")) {

            if (!matcher.matches()) {
                return "";
            } else {
                if (".".equals(source.toString())) return "";
            }

            // 限制小数点位数保留两位

            int index = destText.indexOf(".");
            // Distance from the dot to the edit's end. For dest "1.234" with the cursor at the
            // end, 5 - 1 = 4 > 3, so the edit is refused.
            int length = dend - index;
            if (length > 3) {

                return dest.subSequence(dstart, dend);

            }
        } else {

            if (!matcher.matches()) {
                return "";
            } else {
                if (".".equals(source.toString()) && TextUtils.isEmpty(destText)) return "";
                // Stops a lone "0" from growing into "05".
                if (!".".equals(source.toString()) && "0".equals(destText)) return "";
            }
        }

        //判断数字大小 不能超过Integer.MAX_VALUE
        double value;
        try {
            // Parses dest followed by source, ignoring the cursor position, so a second dot throws
            // and the edit is dropped.
            value = Double.parseDouble(destText + sourceText);
        } catch (NumberFormatException e) {
            return "";
        }
        if (value > Integer.MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        } else {
            return sourceText;
        }
    }
}
