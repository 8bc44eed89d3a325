// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): passes each error, with the
// application context, to the ResponseErrorListener.
package net.shandian.arms.errorhandler.handler;

import android.content.Context;

import net.shandian.arms.errorhandler.handler.listener.ResponseErrorListener;

public class ErrorHandlerFactory {
    private final Context context;
    private final ResponseErrorListener listener;

    public ErrorHandlerFactory(Context context, ResponseErrorListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void handleError(Throwable throwable) {
        listener.handleResponseError(context, throwable);
    }
}
