// Stand-in for AndroidEventBus (org.simple.eventbus, not served by Maven Central): the thread a subscriber runs on.
package org.simple.eventbus;

public enum ThreadMode {
    /** On the main thread: at once when posted there, else handed to the main looper. */
    MAIN
}
