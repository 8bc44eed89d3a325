// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): called from each activity's onCreate.
package net.shandian.arms.utils;

import android.app.Activity;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** Nothing to set up: AppManager already keeps the live activities. */
    public static void init(Activity activity) {
    }
}
