// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): the options a ConfigModule sets in
// applyOptions, read by RepositoryManager and AppDelegate.
package net.shandian.arms.di.module;

import android.content.Context;

import com.google.gson.GsonBuilder;

import io.rx_cache2.RxCache;

import net.shandian.arms.errorhandler.handler.listener.ResponseErrorListener;
import net.shandian.arms.http.GlobalHttpHandler;
import net.shandian.arms.http.log.RequestInterceptor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builder fills the public fields of one module, and each setter returns the builder for chaining.
 * build hands back that same instance rather than a copy, so later setter calls still change it.
 * Fields never set stay null, which RepositoryManager treats as "skip this hook", and
 * printHttpLogLevel stores nothing.
 */
public final class GlobalConfigModule {
    public String baseUrl;
    public GlobalHttpHandler globalHttpHandler;
    public ResponseErrorListener responseErrorListener;
    public GsonConfiguration gsonConfiguration;
    public RetrofitConfiguration retrofitConfiguration;
    public OkhttpConfiguration okhttpConfiguration;
    public RxCacheConfiguration rxCacheConfiguration;

    private GlobalConfigModule() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }

    public interface RetrofitConfiguration {
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    public interface OkhttpConfiguration {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    /** Returns the RxCache to use, or null for the one built from the builder. */
    public interface RxCacheConfiguration {
        RxCache configRxCache(Context context, RxCache.Builder builder);
    }

    public static final class Builder {
        private final GlobalConfigModule module = new GlobalConfigModule();

        private Builder() {
        }

        /** NONE, the only level, logs nothing. */
        public Builder printHttpLogLevel(RequestInterceptor.Level level) {
            return this;
        }

        public Builder baseurl(String baseUrl) {
            module.baseUrl = baseUrl;
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            module.globalHttpHandler = handler;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            module.responseErrorListener = listener;
            return this;
        }

        public Builder gsonConfiguration(GsonConfiguration configuration) {
            module.gsonConfiguration = configuration;
            return this;
        }

        public Builder retrofitConfiguration(RetrofitConfiguration configuration) {
            module.retrofitConfiguration = configuration;
            return this;
        }

        public Builder okhttpConfiguration(OkhttpConfiguration configuration) {
            module.okhttpConfiguration = configuration;
            return this;
        }

        public Builder rxCacheConfiguration(RxCacheConfiguration configuration) {
            module.rxCacheConfiguration = configuration;
            return this;
        }

        public GlobalConfigModule build() {
            return module;
        }
    }
}
