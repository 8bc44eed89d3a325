/*
 * Sends GET and form POST requests through a Retrofit ApiService and delivers the results to an
 * HttpCallback on the main thread, with an optional loading dialog and toasts. Builder collects
 * the settings, and build2 returns one shared HttpManager that applyConfig reconfigures on every
 * call. Each call sets new timeouts, rebuilds the OkHttp client and Retrofit, creates a new
 * ApiService, and makes a loading dialog when the context is an Activity. get and post check their
 * arguments, show the dialog, hand the dialog and flags to the callback through init, and then
 * enqueue the call.
 */
package net.meldarix.app.inventory.mvp.ui.utils.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.meldarix.app.inventory.R;
import net.shandian.arms.widget.dialog.LoadingDialog;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class HttpManager {

    private Retrofit retrofit;

    private OkHttpClient okHttpClient;

    /**
     * Static and shared by all configurations; it is replaced when an Activity context is applied
     * and cleared for a non-Activity one.
     */
    private static LoadingDialog loadingDialog;

    private ApiService apiService;

    private Context context;

    private boolean showLoading;

    private LoadingStyle loadingStyle;

    private boolean showToast;


    private Activity activity;

    private static volatile HttpManager instance;

    /**
     * Both builders live as long as the instance, so the interceptor added here is registered
     * once, while each applyConfig overwrites the timeouts, base URL and client.
     */
    private OkHttpClient.Builder clientBuilder;

    private Retrofit.Builder retrofitBuilder;

    private HttpManager() {
        this.clientBuilder = new OkHttpClient()
                .newBuilder()
                // The setting inventory.server (e.g. http://127.0.0.1:8080), when set, sends every
                // request to that scheme, host and port, keeping path and query.
                .addInterceptor(chain -> {
                    String server = System.getProperty("inventory.server");
                    if (server == null) {
                        return chain.proceed(chain.request());
                    }
                    // HttpUrl.get throws IllegalArgumentException for a value that is not an http
                    // or https URL. A request for /v1/items?id=1 keeps that path and query but
                    // goes to the configured host and port.
                    HttpUrl target = HttpUrl.get(server);
                    return chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                            .scheme(target.scheme()).host(target.host()).port(target.port()).build()).build());
                });
        this.retrofitBuilder = new Retrofit.Builder();

    }

    private static HttpManager getInstance(Builder builder) {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        // Runs even when the instance already exists, so a reference returned by an earlier build2
        // now uses these newer settings too.
        instance.applyConfig(builder);
        return instance;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public enum LoadingStyle {
        CIRCLE, HORIZONTAL

    }


    private void initLoadingDialog() {
        if (activity != null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setCanceledOnTouchOutside(true);
            loadingDialog.setCancelable(true);
        }
    }

    private void applyConfig(Builder builder) {
        showLoading = builder.showLoading;
        loadingStyle = builder.loadingStyle;
        showToast = builder.showToast;

        // Timeouts are in seconds. With the Builder defaults that means 30 to connect and 60 each
        // to read and write.
        okHttpClient = clientBuilder
                .connectTimeout(builder.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.SECONDS)
                .writeTimeout(builder.writeTimeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true).build();
        // Retrofit rejects a null base URL and requires its path to end in /, so AppConfig's base
        // URL must be valid before a Builder is created.
        retrofit = retrofitBuilder
                .baseUrl(builder.baseUrl)
                .client(okHttpClient)
                // Callbacks run on the main thread, as Retrofit does by default on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        apiService = retrofit.create(builder.apiServiceClass);

        try {
            context = builder.context;
            // For a non-Activity context the cast throws, and activity and the loading dialog are
            // cleared.
            activity = (Activity) context;
        } catch (Exception e) {
            context = builder.context;
            activity = null;
            loadingDialog = null;
        }


        // With an Activity context, this makes a fresh dialog on every configuration.
        initLoadingDialog();
    }


    /**
     * get请求
     */
    public void get(HttpCallback callback, String urlMethod, Map<String, String> params) {

        // Arguments are checked before any dialog is shown. An empty map passes; only null is
        // rejected.
        if (params == null) {
            throw new NullPointerException(context.getString(R.string.get_param_no));
        }
        if (urlMethod == null) {
            throw new NullPointerException(context.getString(R.string.urlmethod_no));
        }
        if (apiService != null) {
            // The dialog is shown first and then handed to the callback with the same showLoading
            // flag, which lets the callback dismiss it when the call ends.
            showLoadingDialog();
            callback.init(loadingDialog, showLoading, showToast);

            // enqueue returns at once, and the callback runs later on the main thread through the
            // executor set in applyConfig.
            apiService.get(urlMethod, params).enqueue(callback);
        }
    }

    /**
     * post请求
     */
    public void post(HttpCallback callback, String urlMethod, Map<String, String> params, Map<String, String> formMap) {
        // The same checks as get, plus formMap, which becomes the form body.
        if (params == null) {
            throw new NullPointerException(context.getString(R.string.get_param_no));
        }
        if (formMap == null) {
            throw new NullPointerException(context.getString(R.string.post_param_no));
        }
        if (urlMethod == null) {
            throw new NullPointerException(context.getString(R.string.urlmethod_no));
        }
        if (apiService != null) {
            showLoadingDialog();
            callback.init(loadingDialog, showLoading, showToast);
            apiService.post(urlMethod, params, formMap).enqueue(callback);
        }

    }

    private void showLoadingDialog() {
        if (showLoading && loadingDialog != null && activity != null && !activity.isDestroyed()) {
            loadingDialog.show();
        }
    }


    public static final class Builder {

        boolean showToast;
        Context context;
        int connectTimeout = 30;
        int readTimeout = 60;
        int writeTimeout = 60;
        boolean showLoading = true;
        /**
         * Read from AppConfig when the Builder is created, so later changes to AppConfig do not
         * reach this Builder.
         */
        String baseUrl = AppConfig.getInstance().getBaseUrl();
        Class<ApiService> apiServiceClass = ApiService.class;
        LoadingStyle loadingStyle = LoadingStyle.CIRCLE;

        public Builder(Context context) {
            this.context = context;
            this.showToast = true;
        }


        public Builder showToast(boolean show) {
            this.showToast = show;
            return this;
        }

        public Builder connectTimeout(long timeout) {
            this.connectTimeout = checkTimeout("timeout", timeout);
            return this;
        }

        public Builder readTimeout2(long timeout) {
            this.readTimeout = checkTimeout("timeout", timeout);
            return this;
        }

        public Builder writeTimeout2(long timeout) {
            this.writeTimeout = checkTimeout("timeout", timeout);
            return this;
        }


        public Builder showLoading(boolean show) {
            this.showLoading = show;
            return this;
        }

        public Builder loadingStyle(LoadingStyle style) {
            this.loadingStyle = style;
            return this;
        }

        /**
         * Example: 45 gives 45; 0 throws "timeout too small."; -1 throws "timeout < 0"; and
         * 3000000000 throws "timeout too large." because it exceeds Integer.MAX_VALUE.
         */
        private int checkTimeout(String name, long timeout) {
            if (timeout < 0) {
                throw new IllegalArgumentException(name + " < 0");
            }
            if (timeout > Integer.MAX_VALUE) {
                throw new IllegalArgumentException(name + " too large.");
            }
            if (timeout == 0) {
                throw new IllegalArgumentException(name + " too small.");
            }
            return (int) timeout;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public HttpManager build2() {
            return HttpManager.getInstance(this);
        }
    }
}
