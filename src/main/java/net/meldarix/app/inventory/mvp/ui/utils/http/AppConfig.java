/*
 * Lazily created holder for the app context and base URL that the HTTP helpers share; the setters
 * return this so calls can be chained.
 */
package net.meldarix.app.inventory.mvp.ui.utils.http;

import android.content.Context;

public class AppConfig {

    private static AppConfig instance;

    private Context context;


    private String baseUrl;
    private boolean debug;


    private AppConfig() {
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public AppConfig setDebug(boolean isDebug) {
        this.debug = isDebug;
        return this;
    }

    /**
     * HttpCallback reads the context in its constructor, and HttpManager.Builder reads the base
     * URL when it is created, so set both before either is made.
     */
    public Context getContext() {
        return context;
    }

    public AppConfig setContext(Context context) {
        this.context = context;
        return this;
    }

    public AppConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

}
