/*
 * Loads the paged BOM list, 10 per page, filtered by material and user, into bomList, which the
 * adapter displays. The first page loads on the lifecycle's ON_CREATE event and again whenever a
 * "PROCESS_BOM_LIST" event arrives, such as the one ProcessBomDetailPresenter posts after a
 * delete. The request runs on an io thread, results arrive on the main thread, and the
 * subscription is tied to the view's lifecycle. The loading indicator is shown only for refresh
 * loads, not for load-more.
 */
package net.meldarix.app.inventory.mvp.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.mvp.contract.ProcessBomContract.ProcessBomModel;
import net.meldarix.app.inventory.mvp.contract.ProcessBomContract.ProcessBomView;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomListAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;
import net.shandian.arms.utils.RxLifecycleUtils;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ProcessBomPresenter extends BasePresenter<ProcessBomModel, ProcessBomView> {
    RxErrorHandler errorHandler;
    List<ProcessBomListEntity.ListBean> bomList;
    ProcessBomListAdapter adapter;
    /**
     * Next page to request. A refresh resets it to 1, and each accepted response advances it.
     */
    private int page = 1;

    ProcessBomPresenter(ProcessBomModel model, ProcessBomView rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        this.loadBomList(true, "", "");
    }

    @Subscriber(mode = ThreadMode.MAIN,tag = "PROCESS_BOM_LIST")
    public void onRefreshProcessBom(String str){ //刷新BOM列表
        // The payload is ignored. A refresh always uses empty material and user filters.
        onCreate();
    }

    public void loadBomList(boolean pullToRefresh, String material, String user) { //获取BOM列表
        // Load-more calls keep the current page, so they fetch the page after the last one
        // received.
        if (pullToRefresh) page = 1;
        HashMap<String, String> map = new HashMap<>(4);
        map.put("material", material);
        map.put("user", user);
        map.put("page", StringUtils.valueOf(page));
        map.put("num", "10");
        mModel.getProcessBomList(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> this.showLoading(pullToRefresh, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> this.hideLoading(pullToRefresh))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object data) {
                        onBomListLoaded((ProcessBomListEntity)data);
                    }
                    public void onBomListLoaded(ProcessBomListEntity entity) {
                        // Page 1 replaces the list instead of appending, so a refresh shows no
                        // stale rows.
                        if (page == 1) {
                            bomList.clear();
                        }
                        page++;
                        bomList.addAll(entity.getList());
                        adapter.setNewData(bomList);
                        // total is treated as a page count. With total 2, page becomes 3 after the
                        // second page, and 2 < 3 turns load-more off.
                        if (Integer.parseInt(entity.getTotal()) < page) {
                            adapter.setEnableLoadMore(false);
                        }
                    }
                });
    }

    private void showLoading(boolean pullToRefresh, Disposable disposable) {
        if (pullToRefresh) {
            mRootView.showLoading();
        }
    }

    private void hideLoading(boolean pullToRefresh) {
        if (pullToRefresh) {
            mRootView.hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the list and adapter references when the presenter is destroyed.
        this.bomList = null;
        this.adapter = null;
    }
}
