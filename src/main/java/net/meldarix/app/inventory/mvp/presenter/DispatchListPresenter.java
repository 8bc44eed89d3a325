/*
 * Pages through dispatch orders for a list screen. getDispatchListWithoutWarehouse fetches the
 * warehouses first and joins their ids. It then calls getDispatchList with that id list as both
 * the out and into filter, and later calls with blank warehouse filters reuse the stored ids.
 * getDispatchList builds the query, tracks the page in pageNumber and fills the shared
 * dispatchList that the adapter shows: it clears the list on refresh and appends to it otherwise.
 * The adapter, error handler and list are used without null checks, so they must be set before a
 * load; onDestroy clears them.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.DispatchListContract;
import net.meldarix.app.inventory.mvp.model.entity.DispatchListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchListAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StatusCodes;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;
import net.shandian.arms.utils.RxLifecycleUtils;

/**
 * 调货单
 */
public class DispatchListPresenter extends BasePresenter<DispatchListContract.DispatchListModel, DispatchListContract.DispatchListView> {
    /**
     * Next page to request. A refresh resets it to 1, and each successful page raises it by one.
     */
    private int pageNumber = 1;
    RxErrorHandler errorHandler;
    DispatchListAdapter adapter;
    List<DispatchListEntity.ListBean> dispatchList;
    /**
     * Comma-joined ids of the last fetched warehouses. It fills in for empty out/into warehouse
     * filters, and stays "" until getDispatchListWithoutWarehouse succeeds.
     */
    private String warehouseIds = "";

    public DispatchListPresenter(DispatchListContract.DispatchListModel model, DispatchListContract.DispatchListView rootView) {
        super(model, rootView);
    }

    /**
     * When the warehouse list is empty, nothing is fetched and warehouseIds keeps its earlier
     * value.
     */
    public void getDispatchListWithoutWarehouse(boolean isRefresh, String startTime, String endTime, String status, String receiptNumber, String createName) {
        mModel.getWareHouses()
                .compose(RxUtils.bindSchedulers(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object o) {
                        onWareHousesLoaded((List<WareHouseEntity>) o);
                    }

                    public void onWareHousesLoaded(List<WareHouseEntity> warehouseList) {
                        if (!warehouseList.isEmpty()) {
                            StringBuilder builder = new StringBuilder();
                            for (WareHouseEntity ware : warehouseList) {
                                builder.append(StringUtils.toText(ware.getId())).append(",");
                            }
                            // Example: ids 3 and 7 build "3,7," and the substring drops the last
                            // comma, giving "3,7". The list is non-empty here, so length - 1 is
                            // never negative.
                            warehouseIds = builder.substring(0, builder.length() - 1);
                            getDispatchList(isRefresh, startTime, endTime, status,
                                    receiptNumber, warehouseIds, warehouseIds, createName);
                        }
                    }
                });
    }

    public void getDispatchList(boolean isRefresh, String startTime, String endTime, String status, String receiptNumber, String outWarehouse, String intoWarehouse, String createName) {
        if (isRefresh) {
            pageNumber = 1;
        }
        // A blank filter falls back to the joined ids of every warehouse fetched by
        // getDispatchListWithoutWarehouse.
        if (StringUtils.isEmpty(outWarehouse)) {
            outWarehouse = warehouseIds;
        }
        if (StringUtils.isEmpty(intoWarehouse)) {
            intoWarehouse = warehouseIds;
        }
        Map<String, String> parameters = new HashMap<>();
        parameters.put("startTime", startTime);
        parameters.put("endTime", endTime);
        // The status text is turned into its code by StatusCodes before it is sent as "dynamic".
        parameters.put("dynamic", StatusCodes.stockTextToCode(status));
        parameters.put("receiptNumber", receiptNumber);
        parameters.put("outWarehouse", outWarehouse);
        parameters.put("intoWarehouse", intoWarehouse);
        parameters.put("createName", createName);
        // Ten rows per page. The end check in onDistpatchListLoaded depends only on totalPage, not
        // on this size.
        parameters.put("num", "10");
        parameters.put("page", String.valueOf(pageNumber));
        // The first subscribeOn puts the request on the io thread. The second makes doOnSubscribe,
        // which touches the view, run on the main thread.
        mModel.getDispatchList(parameters)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(action -> showLoading(isRefresh, action))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading(isRefresh))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object o) {
                        onDispatchListLoaded((DispatchListEntity) o);
                    }

                    public void onDispatchListLoaded(DispatchListEntity baseEntity) {
                        // The page number is raised before the end check, so it then names the
                        // next page. With totalPage 3, loading page 3 leaves 4, and 3 < 4 ends
                        // load-more.
                        pageNumber++;
                        if (isRefresh) {
                            dispatchList.clear();
                        }
                        dispatchList.addAll(baseEntity.getList());
                        // The adapter receives the same accumulated list on every page, not just
                        // the new rows.
                        adapter.setNewData(dispatchList);
                        if (baseEntity.getTotalPage() < pageNumber) {
                            adapter.loadMoreEnd();
                        }
                    }
                });

    }


    /**
     * The loading indicator is shown only on refresh, so load-more pages do not cover the screen;
     * hideLoading follows the same rule.
     */
    private void showLoading(boolean isRefresh, Disposable action) {
        if (isRefresh) {
            mRootView.showLoading();
        }
    }

    private void hideLoading(boolean isRefresh) {
        if (isRefresh) {
            mRootView.hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.adapter = null;
        this.dispatchList = null;
        warehouseIds = null;
    }
}
