package net.meldarix.app.inventory.mvp.ui.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;

import okhttp3.HttpUrl;

/**
 * Null-safe text helpers. Every "to text" name below turns null into "" and anything else into
 * its text; a Double or Float is written plainly without trailing zeros (5.0 gives "5", 2.50 gives
 * "2.5", never an exponent).
 */
public class StringUtils {

    public static String valueOf(Object value) {
        if (value == null) {
            return "";
        }
        if ((value instanceof Double || value instanceof Float) && !Double.isNaN(((Number) value).doubleValue())
                && !Double.isInfinite(((Number) value).doubleValue())) {
            BigDecimal decimal = new BigDecimal(value.toString()).stripTrailingZeros();
            return decimal.signum() == 0 ? "0" : decimal.toPlainString();
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        return value.toString();
    }

    public static String toText(Object value) {
        return valueOf(value);
    }

    public static String toStr(Object value) {
        return valueOf(value);
    }

    public static String toSafeString(Object value) {
        return valueOf(value);
    }

    public static String safeString(Object value) {
        return valueOf(value);
    }

    public static String nullToEmpty(Object value) {
        return valueOf(value);
    }

    public static String asString(Object value) {
        return valueOf(value);
    }

    public static String toStringOrEmpty(Object value) {
        return valueOf(value);
    }

    public static String toDisplayString(Object value) {
        return valueOf(value);
    }

    public static String nonNullString(Object value) {
        return valueOf(value);
    }

    public static String toStringSafe(Object value) {
        return valueOf(value);
    }

    public static String toString(Object value) {
        return valueOf(value);
    }

    /** True for null and for text of length 0 (an Editable, StringBuilder or any CharSequence). */
    public static boolean isEmpty(Object value) {
        return value == null || (value instanceof CharSequence ? ((CharSequence) value).length() == 0
                : value.toString().isEmpty());
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    public static boolean hasValue(Object value) {
        return !isEmpty(value);
    }

    /** Like isEmpty, but text made only of whitespace counts as empty too. */
    public static boolean isBlank(Object value) {
        String text = valueOf(value);
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i)) && !Character.isSpaceChar(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** True when the text holds an emoji: a pictograph outside the BMP or a BMP symbol/dingbat. */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (codePoint >= 0x1F000 || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                    || (codePoint >= 0x2B00 && codePoint <= 0x2BFF) || codePoint == 0xFE0F || codePoint == 0x200D) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    /** The URL as text with its %-escapes decoded (UTF-8); text that does not decode stays as it is. */
    public static String decodeUrl(HttpUrl url) {
        String text = valueOf(url);
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /**
     * A unit that arrives as text: a JSON array of units becomes a List (of maps), any other text
     * (a unit name) comes back unchanged.
     */
    public static Object parseUnit(Object unit) {
        String text = valueOf(unit).trim();
        if (text.startsWith("[")) {
            return GsonUtils.fromJsonList(text, Object.class);
        }
        return unit;
    }

    /**
     * The count carried by a weighed-goods barcode: an EAN-13 scale code (prefix "2") holds the
     * weight in grams in digits 8 to 12, returned in kg without trailing zeros ("2012345012505"
     * gives "1.25"). Any other code counts as one unit.
     */
    public static String toOutCount(String barcode) {
        String code = valueOf(barcode).trim();
        if (code.length() == 13 && code.startsWith("2") && code.matches("\\d+")) {
            return valueOf(new BigDecimal(code.substring(7, 12)).movePointLeft(3).doubleValue());
        }
        return "1";
    }

    /** Epoch seconds as request text. */
    public static String toSecondsString(long seconds) {
        return String.valueOf(seconds);
    }
}
