/*
 * Pages through the entries of one inventory log, ten per request, and appends them to the
 * injected list shown by the log adapter. On a refresh, loadLogs resets page and the list. It then
 * sends logId, page and size. On each reply it advances page, ends the load-more spinner and
 * appends any entries. It shows the log header only for a refresh and marks the end of data once
 * total falls below the next page number. page is advanced only on a reply, so a load-more sent
 * before the previous reply arrives repeats the same page.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.InventoryLogDetail;
import net.meldarix.app.inventory.mvp.contract.InventoryGoodsWithMaterialDetailContract;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryLogDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

public class InventoryGoodsWithMaterialDetailPresenter extends BasePresenter<InventoryGoodsWithMaterialDetailContract.InventoryGoodsWithMaterialDetailModel,
        InventoryGoodsWithMaterialDetailContract.InventoryGoodsWithMaterialDetailView> {


    @Inject
    InventoryLogDetailAdapter logAdapter;
    @Inject
    List<InventoryLogDetail.LogContent> logContents;
    @Inject
    RxErrorHandler errorHandler;

    // Log order page;
    private int page = 1;

    @Inject
    public InventoryGoodsWithMaterialDetailPresenter(InventoryGoodsWithMaterialDetailContract.InventoryGoodsWithMaterialDetailModel model, InventoryGoodsWithMaterialDetailContract.InventoryGoodsWithMaterialDetailView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void loadLogs(final String logId, boolean isRefresh) {

        // Clearing and redrawing first removes the old rows before the first page arrives.
        if (isRefresh) {
            page = 1;
            logContents.clear();
            logAdapter.notifyDataSetChanged();
        }

        Map<String, String> postData = new HashMap<>(10);
        postData.put("logId", StringUtils.toSafeString(logId));
        postData.put("page", StringUtils.toSafeString(page));
        postData.put("size", "10");

        mModel.getInventoryLogDetail(postData)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {

                    @Override
                    public void toNext(Object o) {
                        handleLogDetail((InventoryLogDetail) o);
                    }
                    public void handleLogDetail(InventoryLogDetail inventoryLogDetail) {

                        // page advances even when the reply has no entries.
                        page++;
                        mRootView.finishLoadMore();
                        List<InventoryLogDetail.LogContent> lgContentLst = inventoryLogDetail.getList();

                        if (lgContentLst != null && !lgContentLst.isEmpty()) {
                            logContents.addAll(lgContentLst);
                            // The adapter gets the same shared list each time, now holding all
                            // pages loaded so far.
                            logAdapter.setNewData(logContents);
                        }

                        InventoryLogDetail.LogTitle logTitle = inventoryLogDetail.getLogDetail();

                        // A load-more reply never redraws the header, even if it carries one.
                        if (logTitle != null && isRefresh) {
                            mRootView.showLogTitle(logTitle);
                        }

                        // Example: with total "2", the reply for page 2 makes page 3, and 2 < 3
                        // ends load-more. A total that parses to 0 ends it after the first reply.
                        if (NumberUtils.parseInt(inventoryLogDetail.getTotal(), 0) < page) {
                            logAdapter.loadMoreEnd();
                        }
                    }
                });
    }
}
