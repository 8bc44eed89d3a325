/*
 * Fetches one purchase order, keeps its content, and shows a header total plus one of two row
 * lists through a single adapter whose list is refilled in place. showList reads the kept content,
 * so it shows an empty list until a load has succeeded. updateStatus and warehouse call two
 * different model methods but share one result handler.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.mvp.contract.PurchaseDetailContract;
import net.meldarix.app.inventory.mvp.model.entity.ApplyPurchaseDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.PurchaseDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

import org.simple.eventbus.EventBus;

/**
 * Loads one purchase order, shows its goods or its materials, and changes its state: approve,
 * reject or cancel it, or put it into stock.
 */
public class PurchaseDetailPresenter extends
    BasePresenter<PurchaseDetailContract.PurchaseDetailModel, PurchaseDetailContract.PurchaseDetailView> {
    /**
     * Read by every subscriber here, including OperateSubscriber's constructor, at the moment each
     * request subscribes.
     */
    RxErrorHandler errorHandler;
    PurchaseDetailAdapter adapter;
    /**
     * Shared by both tabs: cleared and refilled on each showList, and the same object is passed to
     * the adapter each time.
     */
    List<PurchaseDetail> details;
    /**
     * Content of the last loaded order. It is null before a load or when the response has none;
     * the total is then zero and the list empty.
     */
    private ApplyPurchaseDetailEntity.ContentBean content;

    public PurchaseDetailPresenter(PurchaseDetailContract.PurchaseDetailModel model,
                                   PurchaseDetailContract.PurchaseDetailView view) {
        super(model, view);
    }

    /**
     * Shows the header with the order's total (every goods and material line), then the goods, or
     * the materials when the order has no goods.
     */
    public void loadDetail(String id) {
        Map<String, String> params = new HashMap<>(1);
        params.put("id", id);
        mModel.getApplyPurchaseDetail(params)
            .compose(RxUtils.bindLoading(mRootView))
            .subscribe(new ErrorSubscriber<ApplyPurchaseDetailEntity>(errorHandler) {
                @Override
                public void toNext(ApplyPurchaseDetailEntity entity) {
                    // Stored before showList runs, because showList takes its rows from this
                    // field.
                    content = entity.getContent();
                    BigDecimal total = BigDecimal.ZERO;
                    // Goods and materials add together: goods totals 12.5 and 7.5 plus one
                    // material at 3 give 23 before formatting. Each row's totalPrice is parsed
                    // with 0.0 as its fallback.
                    if (content != null) {
                        total = total.add(sum(content.getGoodsList())).add(sum(content.getMaterialList()));
                    }
                    mRootView.showPurchaseDetail(entity, NumberUtils.formatPrice(total));
                    // Materials open only when there are no goods and at least one material; an
                    // order with neither shows the empty goods list. The tabs are reset before the
                    // materials show.
                    if (content != null && isEmpty(content.getGoodsList()) && !isEmpty(content.getMaterialList())) {
                        mRootView.resetTabs();
                        showList(2);
                    } else {
                        showList(1);
                    }
                }
            });
    }

    private static boolean isEmpty(List<PurchaseDetail> rows) {
        return rows == null || rows.isEmpty();
    }

    /**
     * BigDecimal keeps decimal prices exact; a null list adds zero.
     */
    private static BigDecimal sum(List<PurchaseDetail> rows) {
        BigDecimal total = BigDecimal.ZERO;
        if (rows != null) {
            for (PurchaseDetail row : rows) {
                total = total.add(NumberUtils.parseBigDecimal(row.getTotalPrice(), 0.0));
            }
        }
        return total;
    }

    /**
     * 1 shows the goods with their own units and prices, 2 the materials in their chosen units.
     */
    public void showList(int type) {
        details.clear();
        if (content != null) {
            // Any type other than 1 selects the materials, so 2 and every other value behave
            // alike.
            List<PurchaseDetail> rows = type == 1 ? content.getGoodsList() : content.getMaterialList();
            if (rows != null) {
                details.addAll(rows);
            }
        }
        adapter.setShowPrice(type == 1);
        adapter.setNewData(details);
    }

    /**
     * status: 1 rejects, 2 approves, 4 cancels the order.
     */
    public void updateStatus(String id, String status, boolean isAudit) {
        Map<String, String> params = new HashMap<>(2);
        params.put("id", id);
        params.put("status", status);
        // Every status change, whatever its value, goes through this one model call.
        mModel.cancelPurchaseDetail(params)
            .compose(RxUtils.bindLoading(mRootView))
            .subscribe(new OperateSubscriber());
    }

    public void warehouse(String id) {
        Map<String, String> params = new HashMap<>(1);
        params.put("id", id);
        mModel.confirmPurchaseDetail(params)
            .compose(RxUtils.bindLoading(mRootView))
            .subscribe(new OperateSubscriber());
    }

    /**
     * A state change that went through refreshes the order list and closes the detail.
     */
    private class OperateSubscriber extends ErrorSubscriber<BaseResponse<Boolean>> {
        /**
         * The outer errorHandler is read here, so each request's new subscriber picks up its
         * current value.
         */
        OperateSubscriber() {
            super(errorHandler);
        }

        @Override
        public void toNext(BaseResponse<Boolean> response) {
            // Null data counts as failure. On success 0 is posted under the list tag and the
            // screen closes; on failure the screen stays open.
            if (Boolean.TRUE.equals(response.getData())) {
                mRootView.showMessage("操作成功");
                EventBus.getDefault().post(0, "PURCHASE_LIST");
                mRootView.killMyself();
            } else {
                mRootView.showMessage("操作失败");
            }
        }
    }
}
