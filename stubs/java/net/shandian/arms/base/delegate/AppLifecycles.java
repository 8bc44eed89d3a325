// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): the app's hooks into the
// Application's lifecycle, called by AppDelegate (onCreate once the AppComponent exists).
package net.shandian.arms.base.delegate;

import android.app.Application;
import android.content.Context;

public interface AppLifecycles {
    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}
