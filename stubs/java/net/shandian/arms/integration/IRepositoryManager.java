// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): hands out the Retrofit service and
// the RxCache provider for an interface; each has the several names the models call.
package net.shandian.arms.integration;

public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);

    <T> T obtainCacheService(Class<T> cache);

    <T> T getService(Class<T> service);

    <T> T getCacheService(Class<T> cache);

    <T> T obtainService(Class<T> service);
}
