package net.meldarix.app.inventory.mvp.ui.utils;

import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number helpers for the quantities, prices and ids the app keeps as text.
 * <ul>
 * <li>Parsing never throws: a value may be a number, any text (String, Editable) or a TextView
 * (its text is read). Null, empty or unparsable input gives the default, or "0" for the
 * formatters.</li>
 * <li>Formatters with a scale keep exactly that many places, rounded half-up ("7.00"); the
 * one-argument ones round half-up to at most 3 places (the app's quantity precision) and drop
 * trailing zeros ("5", "2.5"). The integer formatters round half-up to a whole number.</li>
 * <li>Arithmetic runs on BigDecimal, so 0.3 - 0.1 gives 0.2; a zero divisor gives 0.</li>
 * </ul>
 */
public class NumberUtils {

    private static final int QUANTITY_SCALE = 3;

    /** The value as a BigDecimal, or null when it is null, empty or not a number. */
    private static BigDecimal decimal(Object value) {
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return Double.isNaN(d) || Double.isInfinite(d) ? null : new BigDecimal(value.toString());
        }
        if (value instanceof Number) {
            return BigDecimal.valueOf(((Number) value).longValue());
        }
        Object source = value instanceof TextView ? ((TextView) value).getText() : value;
        String text = source == null ? "" : source.toString().trim();
        try {
            return text.isEmpty() ? null : new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static BigDecimal decimal(Object value, double defaultValue) {
        BigDecimal result = decimal(value);
        return result != null ? result : new BigDecimal(String.valueOf(defaultValue));
    }

    private static String plain(BigDecimal value) {
        BigDecimal stripped = value.stripTrailingZeros();
        return stripped.signum() == 0 ? "0" : stripped.toPlainString();
    }

    /** Half-up to at most {@code scale} places, trailing zeros dropped. */
    private static String trimmed(Object value, int scale) {
        BigDecimal result = decimal(value);
        return result == null ? "0" : plain(result.setScale(scale, RoundingMode.HALF_UP));
    }

    /** Half-up to exactly {@code scale} places. */
    private static String fixed(Object value, int scale) {
        return decimal(value, 0).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- parse with a default ----

    public static double toDouble(Object value, double defaultValue) {
        BigDecimal result = decimal(value);
        return result == null ? defaultValue : result.doubleValue();
    }

    public static double parseDouble(Object value, double defaultValue) {
        return toDouble(value, defaultValue);
    }

    public static double parseDoubleOrDefault(Object value, double defaultValue) {
        return toDouble(value, defaultValue);
    }

    public static double toDoubleOrDefault(Object value, double defaultValue) {
        return toDouble(value, defaultValue);
    }

    public static double doubleOrDefault(Object value, double defaultValue) {
        return toDouble(value, defaultValue);
    }

    public static float parseFloat(Object value, float defaultValue) {
        BigDecimal result = decimal(value);
        return result == null ? defaultValue : result.floatValue();
    }

    /** Whole part of the value (toward zero), so "2.9" gives 2. */
    public static int toInt(Object value, int defaultValue) {
        BigDecimal result = decimal(value);
        return result == null ? defaultValue : result.intValue();
    }

    public static int parseInt(Object value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    public static int toIntOrDefault(Object value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    public static int parseIntOrDefault(Object value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    /** Whole part of the value (toward zero); used for epoch times. */
    public static long toLong(Object value, long defaultValue) {
        BigDecimal result = decimal(value);
        return result == null ? defaultValue : result.longValue();
    }

    public static long parseLong(Object value, long defaultValue) {
        return toLong(value, defaultValue);
    }

    public static long toLongOrDefault(Object value, long defaultValue) {
        return toLong(value, defaultValue);
    }

    public static long parseLongOrDefault(Object value, long defaultValue) {
        return toLong(value, defaultValue);
    }

    public static long longOrDefault(Object value, long defaultValue) {
        return toLong(value, defaultValue);
    }

    public static long nullToZero(Object value, long defaultValue) {
        return toLong(value, defaultValue);
    }

    public static BigDecimal toBigDecimal(Object value, double defaultValue) {
        return decimal(value, defaultValue);
    }

    public static BigDecimal parseBigDecimal(Object value, double defaultValue) {
        return decimal(value, defaultValue);
    }

    public static BigDecimal parseDecimal(Object value, double defaultValue) {
        return decimal(value, defaultValue);
    }

    /** Compares the value (0 when unparsable) with {@code other}: -1, 0 or 1. */
    public static int compareDouble(Object value, double other) {
        return decimal(value, 0).compareTo(exact(other));
    }

    // ---- number text for the String fields of the entities and requests ----

    /** Number text of the value, at most 3 places; "0" when unparsable. */
    public static String toDouble(Object value) {
        return trimmed(value, QUANTITY_SCALE);
    }

    public static String parseDouble(Object value) {
        return trimmed(value, QUANTITY_SCALE);
    }

    public static String parseNumber(Object value) {
        return trimmed(value, QUANTITY_SCALE);
    }

    public static String parse(Object value) {
        return trimmed(value, QUANTITY_SCALE);
    }

    /** Whole-number text of the value; "0" when unparsable. */
    public static String toInt(Object value) {
        return trimmed(value, 0);
    }

    // ---- formatting ----

    public static String format(Object value) {
        return trimmed(value, QUANTITY_SCALE);
    }

    public static String format(Object value, int scale) {
        return fixed(value, scale);
    }

    public static String formatNumber(Object value) {
        return trimmed(value, QUANTITY_SCALE);
    }

    public static String formatNumber(Object value, int scale) {
        return fixed(value, scale);
    }

    public static String formatDecimal(Object value) {
        return trimmed(value, QUANTITY_SCALE);
    }

    public static String formatDecimal(Object value, int scale) {
        return fixed(value, scale);
    }

    public static String formatDouble(Object value) {
        return trimmed(value, QUANTITY_SCALE);
    }

    public static String formatDouble(Object value, int scale) {
        return fixed(value, scale);
    }

    /** Half-up to {@code scale} places with trailing zeros dropped: 2.5 × 3 gives "7.5". */
    public static String formatScale(Object value, int scale) {
        return trimmed(value, scale);
    }

    public static String toDecimalString(Object value) {
        return trimmed(value, QUANTITY_SCALE);
    }

    public static String toDecimalText(Object value) {
        return trimmed(value, QUANTITY_SCALE);
    }

    public static String toNumberString(Object value) {
        return trimmed(value, QUANTITY_SCALE);
    }

    public static String toPlainText(Object value) {
        return trimmed(value, QUANTITY_SCALE);
    }

    public static String formatAmount(Object value) {
        return trimmed(value, QUANTITY_SCALE);
    }

    public static String formatSurplus(Object value) {
        return trimmed(value, QUANTITY_SCALE);
    }

    /** Drops trailing zeros without rounding: "2.50" gives "2.5", "3.00" gives "3". */
    public static String trimZeros(Object value) {
        BigDecimal result = decimal(value);
        return result == null ? "0" : plain(result);
    }

    public static String formatInteger(Object value) {
        return trimmed(value, 0);
    }

    public static String formatInt(Object value) {
        return trimmed(value, 0);
    }

    public static String toIntegerText(Object value) {
        return trimmed(value, 0);
    }

    public static String toIntString(Object value) {
        return trimmed(value, 0);
    }

    public static String toIntegerString(Object value) {
        return trimmed(value, 0);
    }

    public static String formatBatch(Object value) {
        return trimmed(value, 0);
    }

    public static String formatCount(int count) {
        return String.valueOf(count);
    }

    public static String toText(int value) {
        return String.valueOf(value);
    }

    public static String longToString(Long value) {
        return value == null ? "0" : String.valueOf(value);
    }

    /** A price with exactly 2 places: "12.5" gives "12.50". */
    public static String formatPrice(Object value) {
        return fixed(value, 2);
    }

    /** Epoch seconds as request text, the form every time filter of the API takes. */
    public static String formatDate(long seconds) {
        return String.valueOf(seconds);
    }

    // ---- arithmetic ----

    /** The double as written (0.1 stays 0.1); NaN and infinities count as 0. */
    private static BigDecimal exact(double value) {
        return Double.isNaN(value) || Double.isInfinite(value) ? BigDecimal.ZERO : new BigDecimal(String.valueOf(value));
    }

    /** a / b rounded half-up to {@code scale} places; 0 when b is 0. */
    public static double divide(double a, double b, int scale) {
        return b == 0 ? 0 : exact(a).divide(exact(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** A quantity in base units shown in a unit of {@code unitValue} base units: divide. */
    public static double roundTo(double value, double unitValue, int scale) {
        return divide(value, unitValue, scale);
    }

    /** One even share of {@code total} over {@code parts}: divide. */
    public static double splitEvenly(double total, double parts, int scale) {
        return divide(total, parts, scale);
    }

    /** The share {@code part / whole}: divide. */
    public static double ratio(double part, double whole, int scale) {
        return divide(part, whole, scale);
    }

    /** a / b cut (not rounded) to {@code scale} places; 0 when b is 0. */
    public static double roundDown(double a, double b, int scale) {
        return b == 0 ? 0 : exact(a).divide(exact(b), scale, RoundingMode.DOWN).doubleValue();
    }

    /**
     * A quantity in base units counted in the unit of {@code unitValue} base units, to
     * {@code scale} places: 25 at unit 12 with 3 places gives 2.083.
     */
    public static double roundQuantity(double quantity, double unitValue, int scale) {
        return unitValue == 0 ? quantity : divide(quantity, unitValue, scale);
    }

    public static double subtract(double a, double b) {
        return exact(a).subtract(exact(b)).doubleValue();
    }

    /** The value (0 when unparsable) less b. */
    public static double subtract(String a, double b) {
        return subtract(toDouble(a, 0), b);
    }

    public static double multiply(double a, double b) {
        return exact(a).multiply(exact(b)).doubleValue();
    }

    /** What remains of {@code value} after {@code taken} (value - taken), exact. */
    public static double remainder(double value, double taken) {
        return subtract(value, taken);
    }

    /** Text of the value rounded half-up to 2 places (zeros kept: "2.50"). */
    public static String round(double value) {
        return round(value, 2);
    }

    /** Text of the value rounded half-up to {@code scale} places (zeros kept: "2.500"). */
    public static String round(double value, int scale) {
        return fixed(value, scale);
    }

    /** The value rounded half-up to {@code scale} places. */
    public static double roundDouble(double value, int scale) {
        return exact(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }
}
