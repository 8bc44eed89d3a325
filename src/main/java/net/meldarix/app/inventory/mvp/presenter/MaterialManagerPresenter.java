/*
 * Loads pickings from the model into pickingList and redraws pickingAdapter: first on the
 * ON_CREATE lifecycle event, then on each loadPickings call. A loading view is shown when a
 * request starts and hidden when it ends. onDestroy clears the adapter, the list and the error
 * handler, so none of them may be used after that.
 */
package net.meldarix.app.inventory.mvp.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.entity.Picking;
import net.meldarix.app.inventory.mvp.contract.MaterialManagerContract;
import net.meldarix.app.inventory.mvp.ui.adapter.PickingAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;
import net.shandian.arms.utils.RxLifecycleUtils;

public class MaterialManagerPresenter extends BasePresenter<MaterialManagerContract.Model, MaterialManagerContract.MaterialManagerView> {
    RxErrorHandler errorHandler;
    PickingAdapter pickingAdapter;
    List<Picking> pickingList;

    public MaterialManagerPresenter(MaterialManagerContract.Model model, MaterialManagerContract.MaterialManagerView rootView) {
        super(model, rootView);
    }

    /**
     * Runs on the ON_CREATE event of the lifecycle this presenter observes and always does a full
     * reload.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        loadPickings(true);
    }

    /**
     * getPickings has no paging input, so with reload false the same kind of full response is
     * appended after the rows already in the list.
     */
    public void loadPickings(boolean reload) {
        mModel.getPickings()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Loading is shown when the request starts and hidden in doFinally whether
                        // it succeeds or fails.
                        showLoading(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorSubscriber<List<Picking>>(errorHandler) {
                    @Override
                    public void toNext(List<Picking> data) {
                        if (reload) {
                            pickingList.clear();
                        }
                        pickingList.addAll(data);
                        pickingAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void showLoading(Disposable disposable) {
        mRootView.showLoading();
    }

    private void hideLoading() {
        mRootView.hideLoading();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // These fields are set to null after the base cleanup, so any later call to loadPickings
        // would fail when it touches them.
        this.pickingAdapter = null;
        this.pickingList = null;
        this.errorHandler = null;
    }

}
