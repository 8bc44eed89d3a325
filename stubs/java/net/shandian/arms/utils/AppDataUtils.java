// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): wipes the app's stored settings
// (logout).
package net.shandian.arms.utils;

import android.content.Context;

public final class AppDataUtils {
    private AppDataUtils() {
    }

    public static void clear(Context context) {
        DataHelper.preferences(context).edit().clear().apply();
    }
}
