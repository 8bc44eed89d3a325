/*
 * Presenter that loads a paged list of inventory records from the model into listAdapter, and
 * separately fills cacheAdapter from locally stored operation records kept under "inventory" or
 * "shelf". loadList keeps a page counter that is reset on refresh and advanced after each
 * successful response. A refresh also clears the rows gathered so far and shows and hides the
 * loading indicator, while load-more calls append to them. The list and adapter fields are used
 * without null checks, so they must be set before any load method runs.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.mvp.contract.InventoryListContract;
import net.meldarix.app.inventory.mvp.model.entity.InventoryList;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryDraftAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryListAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.OperationRecord;
import net.meldarix.app.inventory.mvp.ui.utils.OperationRecordStore;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;
import net.shandian.arms.utils.RxLifecycleUtils;

public class InventoryListPresenter extends BasePresenter<InventoryListContract.InventoryListModel, InventoryListContract.InventoryListView> {
    com.tbruyelle.rxpermissions2.RxPermissions permissions;
    RxErrorHandler errorHandler;
    InventoryListAdapter listAdapter;
    List<InventoryList.ListBean> listBeans;
    List<OperationRecord> cachedItems;
    InventoryDraftAdapter cacheAdapter;

    /**
     * Next page to request, starting at 1; loadList sends it and handleList advances it after each
     * successful response.
     */
    private int page = 1;

    public InventoryListPresenter(InventoryListContract.InventoryListModel model, InventoryListContract.InventoryListView rootView) {
        super(model, rootView);
    }

    /**
     * Replaces cachedItems with the stored "inventory" records; a null or empty result still
     * clears the list, so rows left by an earlier call such as loadShelfCache do not remain on
     * screen.
     */
    public void loadInventoryCache() {
        List<OperationRecord> operationRecords = OperationRecordStore.getInstance(rootView.getContext()).queryRecords("inventory");

        if (operationRecords == null || operationRecords.isEmpty()) {
            cachedItems.clear();
            cacheAdapter.notifyDataSetChanged();
        } else {
            cachedItems.clear();
            cachedItems.addAll(OperationRecordStore.getInstance(rootView.getContext()).queryRecords("inventory"));
            cacheAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Same as loadInventoryCache but for "shelf" records; both fill the same cachedItems and
     * cacheAdapter, so whichever runs last decides what is shown.
     */
    public void loadShelfCache() {
        List<OperationRecord> operationRecords = OperationRecordStore.getInstance(rootView.getContext()).queryRecords("shelf");

        if (operationRecords == null || operationRecords.isEmpty()) {
            cachedItems.clear();
            cacheAdapter.notifyDataSetChanged();
        }else{
            cachedItems.clear();
            cachedItems.addAll(OperationRecordStore.getInstance(rootView.getContext()).queryRecords("shelf"));
            cacheAdapter.notifyDataSetChanged();
        }

    }

    /**
     * start and end are timestamps in seconds passed as text; refresh restarts at page 1, replaces
     * the rows and drives the loading indicator, otherwise the next page is appended.
     */
    public void loadList(boolean refresh, boolean showLoading, String start, String end, String userName, String barcode) {
        if (refresh) {
            page = 1;
        }


        // The default window from InventoryUtils is used only when both bounds come out as 0
        // through toLongOrDefault; if just one is set, both values are sent as given.
        if (NumberUtils.toLongOrDefault(start, 0) == 0 && NumberUtils.toLongOrDefault(end, 0) == 0) {
            start = String.valueOf(InventoryUtils.thirtyDaysAgoSeconds());
            end = String.valueOf(InventoryUtils.currentTimeSeconds());
        }


        HashMap<String, String> params = new HashMap<>();
        params.put("beginTime", start);
        params.put("endTime", end);
        params.put("createUName", userName);
        params.put("code", barcode);
        params.put("page", StringUtils.toText(page));
        // Page size is fixed at 10 rows per request.
        params.put("size", "10");
        // doOnSubscribe is followed by subscribeOn the main thread, so the loading indicator is
        // shown there. doFinally hides it again on completion or error, and the lifecycle binding
        // ties the request to the view's lifecycle.
        mModel.getInventoryList(params, showLoading)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe((io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>) d -> onSubscribe(refresh, d))
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())//主线程处理
                .doFinally(() -> onTerminate(refresh))//隐藏loading
                .compose(RxLifecycleUtils.bindToLifecycle(rootView))//绑定生命周期
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object data) {
                        handleList((InventoryList) data);
                    }

                    private void handleList(InventoryList data) {
                        // page is advanced first, so it names the next page when compared with
                        // total. With total "3", the third response makes page 4 and 3 < 4
                        // disables load more. Integer.parseInt throws if total is not numeric
                        // text.
                        page += 1;
                        if (refresh) {
                            listBeans.clear();
                        }
                        listBeans.addAll(data.getList());
                        // The adapter receives the same list instance that later pages are
                        // appended to.
                        listAdapter.setNewData(listBeans);
                        if (Integer.parseInt(data.getTotal()) < page) {
                            rootView.enableLoadMore(false);
                        }
                    }
                });
    }

    /**
     * Only refresh loads show the indicator here; load-more requests show none from this method.
     */
    private void onSubscribe(boolean pullToRefresh, io.reactivex.disposables.Disposable disposable) {
        if (pullToRefresh) {
            rootView.showLoading();
        }
    }

    private void onTerminate(boolean pullToRefresh) {
        if (pullToRefresh) {
            rootView.hideLoading();
        }
    }

    /**
     * Releases the handler, adapter and rows; cachedItems and cacheAdapter are left as they are.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.listAdapter = null;
        this.listBeans = null;
    }
}
