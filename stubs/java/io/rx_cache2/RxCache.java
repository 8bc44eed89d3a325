// Stand-in for RxCache (io.rx_cache2, not served by Maven Central): an in-memory cache behind a provider interface whose
// methods take (Observable loader, DynamicKey, EvictProvider) and return Observable<Reply<T>>. A fresh entry is replayed;
// a missing, expired or evicted one is loaded and stored.
package io.rx_cache2;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;

/**
 * Implements a provider interface by proxy. Each call is keyed by method name and DynamicKey; it
 * replays an entry that has no LifeCache or is still within it, or else runs the loader and stores
 * what it emits. Entries live only in memory here, unlike the library, which also persists them to
 * disk.
 */
public final class RxCache {
    private final boolean useExpiredDataIfLoaderNotAvailable;

    private final Map<String, Entry> entries = new ConcurrentHashMap<>();

    private RxCache(Builder builder) {
        useExpiredDataIfLoaderNotAvailable = builder.useExpiredDataIfLoaderNotAvailable;
    }

    public <T> T using(Class<T> providers) {
        return providers.cast(Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                (proxy, method, args) -> provide(method, args)));
    }

    @SuppressWarnings("unchecked")
    private Observable<Reply<Object>> provide(Method method, Object[] args) {
        Observable<Object> loader = null;
        Object dynamicKey = "";
        boolean evict = false;
        for (Object arg : args) {
            if (arg instanceof Observable) {
                loader = (Observable<Object>) arg;
            } else if (arg instanceof DynamicKey) {
                dynamicKey = ((DynamicKey) arg).getDynamicKey();
            } else if (arg instanceof EvictProvider) {
                evict = ((EvictProvider) arg).evict();
            }
        }
        String key = method.getName() + "$" + dynamicKey;
        if (evict) {
            entries.remove(key);
        }
        Entry entry = entries.get(key);
        LifeCache life = method.getAnnotation(LifeCache.class);
        if (entry != null && (life == null
                || System.currentTimeMillis() - entry.time < life.timeUnit().toMillis(life.duration()))) {
            return Observable.just(new Reply<>(entry.data));
        }
        Observable<Reply<Object>> load = loader.map(data -> {
            entries.put(key, new Entry(data));
            return new Reply<>(data);
        });
        return entry != null && useExpiredDataIfLoaderNotAvailable ? load.onErrorReturn(error -> new Reply<>(entry.data)) : load;
    }

    private static final class Entry {
        final Object data;
        final long time = System.currentTimeMillis();

        Entry(Object data) {
            this.data = data;
        }
    }

    public static final class Builder {
        private boolean useExpiredDataIfLoaderNotAvailable;

        /** When the loader fails, an expired entry is replayed instead of the error. */
        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfLoaderNotAvailable) {
            this.useExpiredDataIfLoaderNotAvailable = useExpiredDataIfLoaderNotAvailable;
            return this;
        }

        public RxCache build() {
            return new RxCache(this);
        }
    }
}
