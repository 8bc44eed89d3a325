// Stand-in for RxCache (io.rx_cache2, not served by Maven Central): evicts the entry of the call's DynamicKey.
package io.rx_cache2;

public class EvictDynamicKey extends EvictProvider {
    public EvictDynamicKey(boolean evict) {
        super(evict);
    }
}
