// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): gives the subscribers the factory that
// hands their errors to the app's ResponseErrorListener.
package net.shandian.arms.errorhandler.core;

import android.content.Context;

import net.shandian.arms.errorhandler.handler.ErrorHandlerFactory;
import net.shandian.arms.errorhandler.handler.listener.ResponseErrorListener;

public class RxErrorHandler {
    private final ErrorHandlerFactory handlerFactory;

    public RxErrorHandler(Context context, ResponseErrorListener listener) {
        this.handlerFactory = new ErrorHandlerFactory(context, listener);
    }

    public ErrorHandlerFactory getHandlerFactory() {
        return handlerFactory;
    }
}
