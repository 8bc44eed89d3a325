/*
 * Observer base class that turns failed or logged-out BaseResponse items into errors before
 * subclasses see them. onNext inspects each item. A logged-out response becomes a ReloginException
 * and an unsuccessful one becomes a ServerException carrying the server's error message. Both go
 * through onError, which prints the stack trace and passes the error to the RxErrorHandler's
 * handler factory. Subclasses implement toNext, which only receives non-response items and
 * successful responses.
 */
package net.meldarix.app.inventory.app.errorhandle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.errorhandler.handler.ErrorHandlerFactory;

public abstract class ErrorSubscriber<T> implements Observer<T> {

    /**
     * Taken from the RxErrorHandler once, in the constructor. onError relies on it being set.
     */
    public ErrorHandlerFactory mHandlerFactory;

    public ErrorSubscriber(RxErrorHandler rxErrorHandler) {
        mHandlerFactory = rxErrorHandler.getHandlerFactory();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T s) {
        // Non-BaseResponse items, such as data unwrapped by ErrorFunctionHandle, skip the checks
        // and go straight to toNext.
        if (s instanceof BaseResponse) {
            BaseResponse baseResponse = ((BaseResponse) s);
            // The logout check runs before the success check, so a logged-out response raises
            // ReloginException whatever its success flag says.
            if (baseResponse.isLoginOut()) {
                onError(new ReloginException());
            } else if (!baseResponse.isSuccess()) {
                onError(new ServerException(baseResponse.getError().getMessage()));
            } else {
                toNext(s);
            }
        } else {
            toNext(s);
        }
    }

    /**
     * Called only with items that passed the checks in onNext. Subclasses put their success
     * handling here instead of overriding onNext.
     */
    public abstract void toNext(T t);

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        mHandlerFactory.handleError(e);
    }

    @Override
    public void onComplete() {

    }
}
