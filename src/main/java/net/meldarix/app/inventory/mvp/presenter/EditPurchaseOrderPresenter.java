/*
 * Drives the purchase order edit screen. It saves a template or submits an order, loads a
 * template's content or an order's detail for display, and fills the warehouse and supplier lists.
 * Save and submit both post on the "PURCHASE_LIST" event tag and close the page on success.
 * loadWareAndSupplier starts the supplier load once the warehouse load ends, and the supplier load
 * hides the view's loading when it ends. When wareList is already filled, loadWareAndSupplier does
 * nothing, so no supplier load starts either.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Action;
import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.Suppier;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.mvp.contract.ApplyPurchaseContract;
import net.meldarix.app.inventory.mvp.model.entity.ApplyPurchaseDetailEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseEditAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseEditAdapter2;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

import org.simple.eventbus.EventBus;

/**
 * wareList and supplierList are used without null checks, so both must be set before loadWareAndSupplier or
 * loadSuppliers is called.
 */
public class EditPurchaseOrderPresenter extends BasePresenter<ApplyPurchaseContract.ApplyPurchaseModel, ApplyPurchaseContract.ApplyPurchaseView> {
    RxErrorHandler errorHandler;
    PurchaseEditAdapter adapter;
    PurchaseEditAdapter2 goodAdapter;
    ArrayList<GoodInfoEntity> goodList;
    List<MateriaDetail> materialList;
    /**
     * Warehouses whose owner resolves to the current shop, filled by loadWareAndSupplier.
     */
    List<Ware> wareList;
    /**
     * Suppliers appended by loadSuppliers.
     */
    List<Suppier> supplierList;

    public EditPurchaseOrderPresenter(ApplyPurchaseContract.ApplyPurchaseModel model, ApplyPurchaseContract.ApplyPurchaseView rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the form through getPurchaseNo. The returned string is not used; only success matters.
     */
    public void saveTemplate(Map<String, String> param) {
        mModel.getPurchaseNo(param)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object o) {
                        onTemplateAdded((String) o);
                    }

                    public void onTemplateAdded(String s) {
                        ToastUtils.show("添加模板成功");
                        // Subscribers on "PURCHASE_LIST" receive 1 after a template is saved and 0
                        // after an order is submitted (see submitPurchase).
                        EventBus.getDefault().post(1, "PURCHASE_LIST");
                        mRootView.finishPage();
                    }
                });
    }

    /**
     * Same flow as saveTemplate, but through getPurchaseRemark and posting 0 instead of 1.
     */
    public void submitPurchase(Map<String, String> param) {
        mModel.getPurchaseRemark(param)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object o) {
                        onSubmitSuccess((String) o);
                    }

                    public void onSubmitSuccess(String s) {
                        ToastUtils.show("提交成功");
                        EventBus.getDefault().post(0, "PURCHASE_LIST");
                        mRootView.finishPage();
                    }
                });
    }

    public void getTemplateDetail(String id) {
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        // No loading here: the screen's hideLoading requests this content again.
        mModel.getPurchaseContent(param)
                .compose(RxUtils.bindSchedulers(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object o) {
                        onContentLoaded((ApplyPurchaseDetailEntity.ContentBean) o);
                    }

                    public void onContentLoaded(ApplyPurchaseDetailEntity.ContentBean entity) {
                        mRootView.showPurchaseContent(entity);
                    }
                });
    }

    /**
     * Passes the whole detail entity to the view, while getTemplateDetail passes only its content
     * part.
     */
    public void getPurchaseDetail(String id) {
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        mModel.getPurchaseDetail(param)
                .compose(RxUtils.bindSchedulers(mRootView))
                .subscribe(new ErrorSubscriber(errorHandler) {
                    @Override
                    public void toNext(Object o) {
                        onDetailLoaded((ApplyPurchaseDetailEntity) o);
                    }

                    public void onDetailLoaded(ApplyPurchaseDetailEntity entity) {
                        mRootView.showPurchaseDetail(entity);
                    }
                });
    }

    public void loadWareAndSupplier() {
        if (wareList.isEmpty()) {
            mModel.getWares()
                    .compose(RxUtils.bindSchedulers(mRootView))
                    .doFinally(new Action() {
                        @Override
                        public void run() {
                            loadSuppliers();
                        }
                    })
                    .subscribe(new ErrorSubscriber(errorHandler) {
                        @Override
                        public void toNext(Object o) {
                            onWaresLoaded((List<Ware>) o);
                        }

                        public void onWaresLoaded(List<Ware> list) {
                            // Replaces the list rather than appending, so only matches from this
                            // response are kept.
                            wareList.clear();
                            if (list != null && !list.isEmpty()) {
                                for (Ware ware : list) {
                                    // The owner text is split at its first comma, and the part
                                    // after the comma is the shop id. When that part is "0", the
                                    // part before the comma is used instead. Example: "12,34"
                                    // gives shop id "34" and "12,0" gives "12".
                                    String oldOwner = StringUtils.toText(ware.getOwner());
                                    String shopId = "";
                                    if (oldOwner.contains(",")) {
                                        int index = oldOwner.indexOf(",");
                                        shopId = oldOwner.substring(index + 1, oldOwner.length());
                                        if (shopId.equals("0")) {
                                            oldOwner = oldOwner.substring(0, index);
                                            shopId = oldOwner;
                                        }
                                    }
                                    // Only warehouses of the shop stored in ShopDataManager for
                                    // this activity are kept.
                                    if (shopId.equals(ShopDataManager.getInstance().getShopId(mRootView.getActivity()))) {
                                        wareList.add(ware);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    public void loadSuppliers() {
        // Suppliers are fetched once; a filled list is never refreshed here.
        if (supplierList.isEmpty()) {
            mModel.getSuppliers()
                    .doFinally(new Action() {
                        @Override
                        public void run() {
                            mRootView.hideLoading();
                        }
                    })
                    .compose(RxUtils.bindSchedulers(mRootView))
                    .subscribe(new ErrorSubscriber(errorHandler) {
                        @Override
                        public void toNext(Object o) {
                            onSuppliersLoaded((List<Suppier>) o);
                        }

                        public void onSuppliersLoaded(List<Suppier> list) {
                            // Appends to the list; once it is filled, later calls skip the fetch.
                            supplierList.addAll(list);
                        }
                    });
        }
    }

}
