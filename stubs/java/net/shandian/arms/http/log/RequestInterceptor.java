// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): the HTTP log levels; the app turns
// logging off.
package net.shandian.arms.http.log;

public final class RequestInterceptor {
    private RequestInterceptor() {
    }

    public enum Level {
        NONE
    }
}
