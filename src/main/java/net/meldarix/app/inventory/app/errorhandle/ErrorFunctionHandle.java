/*
 * Adapts a BaseResponse into the observable that downstream code receives. A successful response
 * emits only its data, and a failed one emits the whole response. Subclasses decide in onNext how
 * that single-item observable is wrapped or continued.
 */
package net.meldarix.app.inventory.app.errorhandle;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;

/**
 * Used as an RxJava flatMap-style function: each BaseResponse yields one ObservableSource.
 */
public abstract class ErrorFunctionHandle<T> implements Function <BaseResponse<T>, ObservableSource<T>> {

    @Override
    @SuppressWarnings("unchecked")
    public ObservableSource<T> apply(BaseResponse<T> response) {
        // This branch choice is what lets ErrorSubscriber's instanceof BaseResponse check see
        // failures as items rather than as unwrapped data.
        if (response.isSuccess()) {
            return onNext(Observable.just(response.getData()));
        } else {
            // a failed response is handed on as the item itself
            return onNext((Observable) Observable.just(response));
        }
    }

    /**
     * Receives an observable that emits exactly one item. The item is the data on success or the
     * raw response on failure.
     */
    public abstract ObservableSource<T> onNext(Observable<T> value);
}
