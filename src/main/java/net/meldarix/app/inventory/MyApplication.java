package net.meldarix.app.inventory;

import android.app.Application;
import android.content.Context;

import net.meldarix.app.inventory.app.GlobalConfiguration;
import net.meldarix.app.inventory.mvp.ui.utils.http.AppConfig;
import net.shandian.arms.base.delegate.AppDelegate;

/**
 * The app's Application: it starts the MVP framework from app/GlobalConfiguration, gives
 * AppConfig its context, and lets callers reach the app context through getInstance() and
 * getContext().
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private AppDelegate appDelegate;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appDelegate = new AppDelegate(this, new GlobalConfiguration());
        appDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppConfig.getInstance().setContext(this).setBaseUrl("https://bc.inventory-api.example/Api/");
        appDelegate.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        appDelegate.onTerminate();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
