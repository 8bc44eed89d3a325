// Stand-in for RxCache (io.rx_cache2, not served by Maven Central): when evict is true the cached entry is dropped and
// the loader runs again.
package io.rx_cache2;

public class EvictProvider {
    private final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
