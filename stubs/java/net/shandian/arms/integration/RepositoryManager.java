// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): builds the app's one Retrofit (OkHttp
// with the GlobalHttpHandler, Gson, RxJava2) and its RxCache from the GlobalConfigModule, and keeps one service per
// interface. The system property inventory.server (e.g. http://127.0.0.1:8080), when set, sends every request to that
// scheme, host and port, keeping path and query.
package net.shandian.arms.integration;

import android.app.Application;

import com.google.gson.GsonBuilder;

import io.rx_cache2.RxCache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.shandian.arms.di.module.GlobalConfigModule;
import net.shandian.arms.http.GlobalHttpHandler;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The constructor adds the GlobalHttpHandler interceptor before the host redirect, so the redirect
 * acts on whatever request beforeRequest returns. The app's OkHttp, Gson and Retrofit hooks then
 * run before build. Each service is created once per interface in a concurrent map, and the alias
 * getters return those same instances.
 */
public class RepositoryManager implements IRepositoryManager {
    private final Retrofit retrofit;
    private final RxCache rxCache;
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> cacheServices = new ConcurrentHashMap<>();

    public RepositoryManager(Application application, GlobalConfigModule config) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        GlobalHttpHandler handler = config.globalHttpHandler;
        if (handler != null) {
            client.addInterceptor(chain -> {
                Response response = chain.proceed(handler.beforeRequest(chain, chain.request()));
                // peekBody copies the whole body into memory without consuming it, so the response
                // passed on can still be read by the Gson converter.
                return handler.afterResponse(response.peekBody(Long.MAX_VALUE).string(), chain, response);
            });
        }
        client.addInterceptor(chain -> {
            Request request = chain.request();
            String server = System.getProperty("inventory.server");
            if (server == null) {
                return chain.proceed(request);
            }
            HttpUrl target = HttpUrl.get(server);
            return chain.proceed(request.newBuilder().url(request.url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build()).build());
        });
        if (config.okhttpConfiguration != null) {
            config.okhttpConfiguration.configOkhttp(application, client);
        }
        GsonBuilder gson = new GsonBuilder();
        if (config.gsonConfiguration != null) {
            config.gsonConfiguration.configGson(application, gson);
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(gson.create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        if (config.retrofitConfiguration != null) {
            config.retrofitConfiguration.configRetrofit(application, builder);
        }
        retrofit = builder.build();
        RxCache.Builder cacheBuilder = new RxCache.Builder();
        RxCache cache = config.rxCacheConfiguration == null ? null
                : config.rxCacheConfiguration.configRxCache(application, cacheBuilder);
        rxCache = cache != null ? cache : cacheBuilder.build();
    }

    @Override
    public <T> T obtainRetrofitService(Class<T> service) {
        return service.cast(services.computeIfAbsent(service, retrofit::create));
    }

    @Override
    public <T> T obtainCacheService(Class<T> cache) {
        return cache.cast(cacheServices.computeIfAbsent(cache, rxCache::using));
    }

    @Override
    public <T> T getService(Class<T> service) {
        return obtainRetrofitService(service);
    }

    @Override
    public <T> T getCacheService(Class<T> cache) {
        return obtainCacheService(cache);
    }

    @Override
    public <T> T obtainService(Class<T> service) {
        return obtainRetrofitService(service);
    }
}
