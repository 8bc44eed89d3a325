/*
 * Contract for a screen that loads one warehouse and goods quantities. The model exposes both
 * lookups as Observables driven by a String parameter map, and the view receives each result plus
 * a separate finish signal.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.GoodNumBean;
import net.meldarix.app.inventory.mvp.model.entity.SingleWarehouseBean;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface AddShopGoodsContract {
    interface AddShopGoodsView extends IView {
        void showSingleWarehouse(SingleWarehouseBean singleWarehouseBean);

        void showGoodsNum(List<GoodNumBean> result);

        /**
         * Takes no data; it signals that a request ended, apart from the result callbacks.
         */
        void onRequestFinished();
    }

    /**
     * The model side, extending IModel.
     */
    interface Model extends IModel {
        /**
         * Same call and result type as in InventoryScanAdd.
         */
        Observable<SingleWarehouseBean> getSingleWarehouse(Map<String, String> parMap);

        Observable<List<GoodNumBean>> getGoodsNum(Map<String, String> parMap);
    }
}
