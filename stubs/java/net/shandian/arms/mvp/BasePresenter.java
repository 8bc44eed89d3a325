// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): a presenter holding its model and
// view (each under every field name the presenters use). It observes the view's lifecycle (so its @OnLifecycleEvent
// methods run), receives EventBus events, and on onDestroy disposes its streams and destroys the model.
package net.shandian.arms.mvp;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.simple.eventbus.EventBus;

public class BasePresenter<M extends IModel, V extends IView> implements LifecycleObserver {
    protected final String TAG = getClass().getSimpleName();
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected M mModel;
    protected M model;
    protected V mRootView;
    protected V rootView;
    protected V view;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.model = model;
        this.mRootView = rootView;
        this.rootView = rootView;
        this.view = rootView;
        onStart();
    }

    public void onStart() {
        if (mRootView instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) mRootView).getLifecycle();
            lifecycle.addObserver(this);
            if (mModel instanceof LifecycleObserver) {
                lifecycle.addObserver((LifecycleObserver) mModel);
            }
        }
        EventBus.getDefault().register(this);
    }

    public void addDispose(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public void addDisposable(Disposable disposable) {
        addDispose(disposable);
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        compositeDisposable.dispose();
        if (mModel != null) {
            mModel.onDestroy();
        }
    }
}
