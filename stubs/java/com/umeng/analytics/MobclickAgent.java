// Stand-in for the Umeng analytics SDK (com.umeng.analytics, not served by Maven Central): an analytics
// service stand-in. Page and session events are sent nowhere and record nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
