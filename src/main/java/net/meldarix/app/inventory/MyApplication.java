package net.meldarix.app.inventory;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: callers reach the app context through getInstance() and getContext().
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
