/*
 * Declares a model that lists purchase orders and purchase templates and deletes an order; its
 * view adds nothing to IView.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.entity.PurchaseTemplatesEntity;
import net.meldarix.app.inventory.mvp.model.entity.PurchaseOrderListEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface PurchaseOrderListContract {
    interface PurchaseOrderListView extends IView {
    }

    interface PurchaseOrderListModel extends IModel {
        /**
         * The fromError flag is passed beside the params map.
         */
        Observable<PurchaseOrderListEntity> getPurchaseOrderList(HashMap<String, String> params, boolean fromError);

        /**
         * Takes no parameters.
         */
        Observable<List<PurchaseTemplatesEntity>> getPurchaseTemplates();

        /**
         * Deleting yields only a Boolean.
         */
        Observable<Boolean> deletePurchaseOrder(HashMap<String, String> params);
    }
}
