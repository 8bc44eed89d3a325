// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): the app's stored settings, all in the
// SharedPreferences file "share_data".
package net.shandian.arms.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class DataHelper {
    static final String SHARED_PREFERENCES_NAME = "share_data";

    private DataHelper() {
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** The stored text, or null when there is none. */
    public static String getString(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }
}
