// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): millisecond times as text and dates.
package net.shandian.arms.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static String format(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    public static String millisToString(long millis, DateFormat format) {
        return format(millis, format);
    }

    /** As yyyy-MM-dd HH:mm:ss. */
    public static String formatMillis(long millis) {
        return format(millis, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    public static Date millisToDate(long millis) {
        return toDate(millis);
    }
}
