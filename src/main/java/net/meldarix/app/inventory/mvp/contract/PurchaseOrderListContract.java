package net.meldarix.app.inventory.mvp.contract;

import io.a.i_2;

import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.entity.PurchaseTemplatesEntity;
import net.meldarix.app.inventory.mvp.model.entity.PurchaseOrderListEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface PurchaseOrderListContract {
    interface PurchaseOrderListView extends IView {
    }

    interface PurchaseOrderListModel2 extends IModel {
        /**
         * fromError is a flag passed beside the parameter map.
         */
        i_2<PurchaseOrderListEntity> getPurchaseOrderList(HashMap<String, String> params, boolean fromError);

        /**
         * Takes no parameters.
         */
        i_2<List<PurchaseTemplatesEntity>> getPurchaseTemplates();

        i_2<Boolean> deletePurchaseOrder(HashMap<String, String> params);
    }
}
