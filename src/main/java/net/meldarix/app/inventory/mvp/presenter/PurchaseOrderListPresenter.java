package net.meldarix.app.inventory.mvp.presenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.PurchaseTemplatesEntity;
import net.meldarix.app.inventory.mvp.contract.PurchaseOrderListContract;
import net.meldarix.app.inventory.mvp.model.entity.PurchaseOrderListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseOrderAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseTemplateAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StatusTextUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

/**
 * Drives the purchase order list: paged orders (own or for audit) with their filters, and the
 * purchase templates, loaded whole and filtered locally, one of which can be deleted.
 */
public class PurchaseOrderListPresenter extends
    BasePresenter<PurchaseOrderListContract.PurchaseOrderListModel, PurchaseOrderListContract.PurchaseOrderListView> {
    RxErrorHandler errorHandler;
    PurchaseOrderAdapter adapter;
    List<PurchaseOrderListEntity.ListBean> orders;
    PurchaseTemplateAdapter templateAdapter;
    List<PurchaseTemplatesEntity> templates;

    /**
     * Next page to request, 1-based; it advances only after a page has arrived.
     */
    private int page = 1;

    public PurchaseOrderListPresenter(PurchaseOrderListContract.PurchaseOrderListModel model,
                                      PurchaseOrderListContract.PurchaseOrderListView view) {
        super(model, view);
    }

    /**
     * Times arrive in milliseconds and are sent as seconds; an audit range of 0 is not sent. The
     * audit state arrives as its label and is sent as its status code. A refresh restarts at
     * page 1, otherwise the next page is appended.
     */
    public void loadOrders(boolean isAudit, long createStart, long createEnd, long auditStart, long auditEnd,
                           String auditState, String people, String auditName, boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        HashMap<String, String> params = new HashMap<>(10);
        params.put("page", String.valueOf(page));
        params.put("pagesize", "10");
        params.put("begin", StringUtils.toSecondsString(createStart / 1000));
        params.put("end", StringUtils.toSecondsString(createEnd / 1000));
        if (auditStart != 0 && auditEnd != 0) {
            params.put("auditBegin", StringUtils.toSecondsString(auditStart / 1000));
            params.put("auditEnd", StringUtils.toSecondsString(auditEnd / 1000));
        }
        params.put("status", toStatusCode(auditState));
        params.put("createUser", StringUtils.nullToEmpty(people));
        params.put("auditUser", StringUtils.nullToEmpty(auditName));
        mModel.getPurchaseOrderList(params, isAudit)
            .compose(RxUtils.bindLoading(mRootView))
            .subscribe(new ErrorSubscriber<PurchaseOrderListEntity>(errorHandler) {
                @Override
                public void toNext(PurchaseOrderListEntity entity) {
                    if (page == 1) {
                        orders.clear();
                    }
                    page++;
                    if (entity.getList() != null) {
                        orders.addAll(entity.getList());
                    }
                    adapter.setNewData(orders);
                    // total is a page count: once the page just shown is the last, load-more ends.
                    if (NumberUtils.toInt(entity.getTotal(), 0) < page) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.setEnableLoadMore(true);
                        adapter.loadMoreComplete();
                    }
                }
            });
    }

    /**
     * "" (no filter) stays ""; a label gives the code whose text it is.
     */
    private String toStatusCode(String label) {
        for (int code = 0; code <= 4; code++) {
            String status = String.valueOf(code);
            if (!StringUtils.isEmpty(label) && label.equals(StatusTextUtils.getStatusText(status))) {
                return status;
            }
        }
        return "";
    }

    /**
     * Fetches every template in one call; the filter below works on what this fetched.
     */
    public void loadTemplates() {
        mModel.getPurchaseTemplates()
            .compose(RxUtils.bindLoading(mRootView))
            .subscribe(new ErrorSubscriber<List<PurchaseTemplatesEntity>>(errorHandler) {
                @Override
                public void toNext(List<PurchaseTemplatesEntity> list) {
                    templates.clear();
                    templates.addAll(list);
                    templateAdapter.setNewData(templates);
                    templateAdapter.setEnableLoadMore(false);
                }
            });
    }

    /**
     * Both bounds are exclusive and compared in seconds; name and operator match by containment.
     */
    public void filterTemplates(long startMs, long endMs, String operator, String templateName) {
        BigDecimal begin = NumberUtils.parseBigDecimal(StringUtils.toSecondsString(startMs / 1000), 0.0);
        BigDecimal end = NumberUtils.parseBigDecimal(StringUtils.toSecondsString(endMs / 1000), 0.0);
        List<PurchaseTemplatesEntity> items = new ArrayList<>();
        for (PurchaseTemplatesEntity item : templates) {
            BigDecimal time = NumberUtils.parseBigDecimal(item.getCreateTime(), 0.0);
            if (begin.compareTo(time) < 0 && end.compareTo(time) > 0
                && StringUtils.nullToEmpty(item.getName()).contains(templateName)
                && StringUtils.nullToEmpty(item.getCreateUName()).contains(operator)) {
                items.add(item);
            }
        }
        templateAdapter.setNewData(items);
    }

    /**
     * Deletes the template shown at position; the row goes once the server agrees.
     */
    public void deleteOrder(String id, int position) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("id", id);
        mModel.deletePurchaseOrder(params)
            .compose(RxUtils.bindLoading(mRootView))
            .subscribe(new ErrorSubscriber<Boolean>(errorHandler) {
                @Override
                public void toNext(Boolean success) {
                    if (success) {
                        PurchaseTemplatesEntity removed = templateAdapter.getData().get(position);
                        templateAdapter.remove(position);
                        // The adapter may show a filtered copy; the full list loses the row too.
                        templates.remove(removed);
                    } else {
                        mRootView.showMessage("删除失败");
                    }
                }
            });
    }
}
