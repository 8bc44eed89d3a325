// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): app-wide helpers reached without an
// activity at hand (through the AppComponent and its AppManager).
package net.shandian.arms.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import net.shandian.arms.base.delegate.AppDelegate;
import net.shandian.arms.di.component.AppComponent;

/**
 * Each helper ignores the given context and reaches the app through AppDelegate's static
 * component, so every call throws IllegalStateException until AppDelegate.onCreate has run. The
 * aliases fall through to configRecyclerView or killAll, and finishAll and exitApp exclude
 * nothing.
 */
public final class ArmsUtils {
    private ArmsUtils() {
    }

    /** The running app's component, whatever context of the app is given. */
    public static AppComponent obtainAppComponentFromContext(Context context) {
        AppComponent appComponent = AppDelegate.getAppComponent();
        if (appComponent == null) {
            throw new IllegalStateException("AppDelegate.onCreate() has not run in the Application");
        }
        return appComponent;
    }

    public static void configRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public static void configureRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        configRecyclerView(recyclerView, layoutManager);
    }

    public static void setLayoutManager(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        configRecyclerView(recyclerView, layoutManager);
    }

    public static void setRecyclerLayoutManager(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        configRecyclerView(recyclerView, layoutManager);
    }

    public static void showMessage(String message) {
        Toast.makeText(obtainAppComponentFromContext(null).application(), message, Toast.LENGTH_SHORT).show();
    }

    public static void startActivity(Intent intent) {
        obtainAppComponentFromContext(null).appManager().startActivity(intent);
    }

    public static void launchActivity(Class<?> activityClass) {
        startActivity(new Intent(obtainAppComponentFromContext(null).application(), activityClass));
    }

    /** Finishes every activity except those of the given classes. */
    public static void killAll(Class<?>... excluded) {
        obtainAppComponentFromContext(null).appManager().killAll(excluded);
    }

    public static void killActivity(Class<?>... excluded) {
        killAll(excluded);
    }

    public static void finishAll() {
        killAll();
    }

    public static void exitApp() {
        killAll();
    }
}
