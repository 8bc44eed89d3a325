/*
 * Loads one dispatch order by id and splits it over three adapters: the invoice strip gets every
 * invoice, while the goods and material lists get only the first invoice's lines. Each load clears
 * and refills three shared lists, gives the first invoice's type to the goods and material
 * adapters, and then hands the whole entity to the view. A cancel or a ship reports its outcome,
 * reloads the order through the same path and posts under four event tags.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.mvp.contract.DispatchDetailContract;
import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity.InvoiceListBean;
import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity.InvoiceListBean.ItemDetailBean.GoodsDetailBean;
import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity.InvoiceListBean.ItemDetailBean.MaterialDetailBean;
import net.meldarix.app.inventory.mvp.model.entity.WarehouseDetailEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchGoodsAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchMaterialAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchTextAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

import org.simple.eventbus.EventBus;

/**
 * Drives the dispatch order screen: loads the order, fills the invoice strip and the goods and
 * material lists from the first invoice, shows warehouse details, and cancels or confirms the
 * shipment.
 */
public class DispatchDetailPresenter extends BasePresenter<DispatchDetailContract.DispatchDetailModel, DispatchDetailContract.DispatchDetailView> {
    /**
     * Every ErrorSubscriber built here reads this when its request subscribes, so it must be set
     * before the first request; onDestroy drops it.
     */
    RxErrorHandler errorHandler;
    /** The material list adapter. */
    DispatchMaterialAdapter detailAdapter;
    DispatchGoodsAdapter goodsAdapter;
    /** The invoice strip adapter. */
    DispatchTextAdapter materialAdapter;
    /**
     * These three lists are reused across loads. They are cleared and refilled in place, and the
     * same objects go to the adapters each time, so they must be non-null before the first
     * response.
     */
    List<GoodsDetailBean> goodsList;
    List<MaterialDetailBean> materialList;
    List<InvoiceListBean> invoiceList;

    public DispatchDetailPresenter(DispatchDetailContract.DispatchDetailModel model, DispatchDetailContract.DispatchDetailView rootView) {
        super(model, rootView);
    }

    /**
     * Also called after a successful cancel or ship; each call replaces what is shown and never
     * appends.
     */
    public void requestDispatchDetail(String dispatchId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", dispatchId);
        mModel.getDispatchDetail(params)
                .compose(RxUtils.bindSchedulers(mRootView))
                .subscribe(new ErrorSubscriber<DispatchDetailEntity>(errorHandler) {
                    @Override
                    public void toNext(DispatchDetailEntity entity) {
                        showDispatchDetail(entity);
                    }
                });
    }

    /**
     * The first invoice is selected and its lines are shown; incoming invoices are numbered 1, 2,
     * ... for their labels. With no goods lines the view switches to the materials tab.
     */
    private void showDispatchDetail(DispatchDetailEntity entity) {
        // Clearing first makes a reload replace the old rows; without it a second load would show
        // every invoice and line twice.
        invoiceList.clear();
        goodsList.clear();
        materialList.clear();
        int incoming = 0;
        if (entity.getInvoiceList() != null) {
            for (InvoiceListBean invoice : entity.getInvoiceList()) {
                // invoiceList is empty only while the first invoice is being added, so only that
                // one is marked selected: with invoices A, B and C, only A is.
                invoice.setSelect(invoiceList.isEmpty());
                // Only type "2" invoices get a position, counted in order. With types 1, 2, 2, the
                // first is left untouched and the others get 1 and 2.
                if ("2".equals(invoice.getType())) {
                    invoice.setPosition(++incoming);
                }
                invoiceList.add(invoice);
            }
        }
        // Fallback when the order has no invoices; the adapters then get empty lists and type "1".
        String type = "1";
        if (!invoiceList.isEmpty()) {
            InvoiceListBean first = invoiceList.get(0);
            type = first.getType();
            // Null item, goods or material details are skipped, so a missing part shows as an
            // empty list.
            if (first.getItemDetail() != null) {
                if (first.getItemDetail().getGoodsDetail() != null) {
                    goodsList.addAll(first.getItemDetail().getGoodsDetail());
                }
                if (first.getItemDetail().getMaterialDetail() != null) {
                    materialList.addAll(first.getItemDetail().getMaterialDetail());
                }
            }
        }
        // The type is set before setNewData, so the rows drawn on that refresh use this order's
        // type.
        goodsAdapter.setType(type);
        detailAdapter.setInOutType(type);
        goodsAdapter.setNewData(goodsList);
        detailAdapter.setNewData(materialList);
        materialAdapter.setNewData(invoiceList);
        mRootView.showDispatchDetail(entity);
        if (goodsList.isEmpty()) {
            // The view's showLoading switches to the materials tab.
            mRootView.showLoading();
        }
    }

    public void requestWarehouseDetail(String warehouseId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", warehouseId);
        mModel.getWarehouseDetail(params)
                .compose(RxUtils.bindSchedulers(mRootView))
                .subscribe(new ErrorSubscriber<WarehouseDetailEntity>(errorHandler) {
                    @Override
                    public void toNext(WarehouseDetailEntity entity) {
                        mRootView.showWarehouseDetail(entity);
                    }
                });
    }

    /**
     * Cancels the shipment of order id, then reloads dispatchId.
     */
    public void cancelOut(String id, String dispatchId) {
        // The cancel call takes id but the reload uses dispatchId, so the caller supplies both.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        mModel.cancelDispatch(params)
                .compose(RxUtils.bindSchedulers(mRootView))
                .subscribe(new ErrorSubscriber<Boolean>(errorHandler) {
                    @Override
                    public void toNext(Boolean success) {
                        onActionDone(success, "取消出货成功", "取消出货失败", dispatchId);
                    }
                });
    }

    /**
     * Ships the order out, then reloads it.
     */
    public void outWarehouse(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // Unlike cancelOut, the same id serves for both the ship call and the reload.
        mModel.submitDispatch(params)
                .compose(RxUtils.bindSchedulers(mRootView))
                .subscribe(new ErrorSubscriber<Boolean>(errorHandler) {
                    @Override
                    public void toNext(Boolean success) {
                        onActionDone(success, "出货成功", "出货失败", id);
                    }
                });
    }

    /**
     * Boolean.TRUE.equals treats null like false, so only an explicit true counts as success. On
     * success the text is shown, this order is reloaded and an empty string is posted under four
     * tags in turn. On failure only the failure text appears and nothing reloads.
     */
    private void onActionDone(Boolean success, String successText, String failureText, String dispatchId) {
        if (Boolean.TRUE.equals(success)) {
            mRootView.showMessage(successText);
            requestDispatchDetail(dispatchId);
            EventBus.getDefault().post("", "APPLY_LIST");
            EventBus.getDefault().post("", "APPLY_DETAIL");
            EventBus.getDefault().post("", "AUDIT_LIST");
            EventBus.getDefault().post("", "DISPATCH_DETAIL");
        } else {
            mRootView.showMessage(failureText);
        }
    }

    /**
     * Runs BasePresenter's teardown, then drops the handler and the three adapters; the lists are
     * left as they are.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.detailAdapter = null;
        this.goodsAdapter = null;
        this.materialAdapter = null;
    }
}
