/*
 * Loads the user's own apply list page by page into a shared adapter. requestList keeps the next
 * page number in the page field. A refresh (flag true) resets it to 1, shows loading and replaces
 * the rows, while a load-more request (flag false) appends the next page. Each successful response
 * advances page, and load-more ends once the returned total is below the next page number. The
 * list and adapter fields must be set before a response arrives, because both the success path and
 * the error path write to them.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.mvp.contract.ApplyListContract;
import net.meldarix.app.inventory.mvp.model.entity.ApplyListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyListAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StatusCodes;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;
import net.shandian.arms.utils.RxLifecycleUtils;

public class ApplyListPresenter extends BasePresenter<ApplyListContract.ApplyListModel, ApplyListContract.ApplyListView> {

    RxErrorHandler errorHandler;

    ApplyListAdapter adapter;

    /**
     * Backing rows for adapter. The same instance is handed to setNewData on every page, so it
     * grows across load-more calls until a refresh clears it.
     */
    List<ApplyListEntity.ListBean> list;
    /**
     * Next page to request; set to 1 by a refresh and raised by one after each successful
     * response.
     */
    private int page;


    public ApplyListPresenter(ApplyListContract.ApplyListModel model, ApplyListContract.ApplyListView rootView) {
        super(model, rootView);
    }


    public void requestList(boolean flag,
                            String startTime, String endTime,
                            String type, String auditStatusTexts, String dispatchStatusTexts,
                            String wid, String uName, String code) {
        if (flag) {
            page = 1;
        }

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("page", String.valueOf(page));
        // Page size is fixed at ten rows.
        requestMap.put("num", "10");
        requestMap.put("startTime", startTime);
        requestMap.put("endTime", endTime);
        requestMap.put("type", type);
        // isAuditor is fixed at "0" here, while AuditListPresenter sends "1" for its list.
        requestMap.put("isAuditor", "0");
        requestMap.put("auditStatus", StatusCodes.auditTextToCode(auditStatusTexts));
        requestMap.put("dispatchStatus", StatusCodes.deliveryTextToCode(dispatchStatusTexts));
        requestMap.put("wid", wid);
        requestMap.put("uName", uName);
        requestMap.put("code", code);
        // The supplier filter is the id currently selected in ShopDataManager, converted with
        // StringUtils.asString.
        requestMap.put("supplierId", StringUtils.asString(ShopDataManager.getInstance().getSelectedId()));
        // The first subscribeOn(io) is the one nearest the source, so the request runs on an IO
        // thread. The later subscribeOn(mainThread) makes the doOnSubscribe callback, and with it
        // view.showLoading, run on the main thread. doFinally hides loading after both success and
        // error.
        model.getApplyList(requestMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> {
                    showLoading(flag, disposable);
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideLoading(flag);
                })
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ErrorSubscriber<ApplyListEntity>(errorHandler) {
                    @Override
                    public void toNext(ApplyListEntity listEntity) {
                        handleSuccess(listEntity);
                    }

                    // Worked example: with total "3", loading page 3 moves page to 4, and since 3
                    // < 4 load-more is ended. page is advanced before the rows are cleared, so a
                    // refresh leaves it at 2.
                    public void handleSuccess(ApplyListEntity listBeans) {
                        page++;
                        if (flag) {
                            list.clear();
                        }
                        list.addAll(listBeans.getList());
                        adapter.setNewData(list);
                        if (Integer.parseInt(listBeans.getTotal()) < (page)) {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed refresh empties the list; a failed load-more keeps the rows
                        // already shown and marks load-more failed.
                        if (flag) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Loading is shown and hidden only for refreshes.
     */
    private void hideLoading(boolean flag) {
        if (flag) {
            view.hideLoading();
        }
    }

    private void showLoading(boolean flag, io.reactivex.disposables.Disposable disposable) {
        if (flag) {
            view.showLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
