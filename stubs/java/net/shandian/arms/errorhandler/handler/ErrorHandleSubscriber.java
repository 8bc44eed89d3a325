// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): an Observer whose errors go to the
// RxErrorHandler's factory unless the subclass handles them.
package net.shandian.arms.errorhandler.handler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import net.shandian.arms.errorhandler.core.RxErrorHandler;

public abstract class ErrorHandleSubscriber<T> implements Observer<T> {
    private final ErrorHandlerFactory handlerFactory;

    public ErrorHandleSubscriber(RxErrorHandler rxErrorHandler) {
        this.handlerFactory = rxErrorHandler.getHandlerFactory();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable throwable) {
        handlerFactory.handleError(throwable);
    }
}
