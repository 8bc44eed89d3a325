package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.GoodNumBean;
import net.meldarix.app.inventory.mvp.model.entity.SingleWarehouseBean;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface AddShopGoods {
    interface AddShopGoodsView extends IView {
        void showSingleWarehouse(SingleWarehouseBean singleWarehouseBean);

        void showGoodsNum(List<GoodNumBean> result);
    }

    /**
     * Despite the name, this is the model side, extending IModel.
     */
    interface AddShopGoodsContract extends IModel {
        /**
         * Same call and result type as in InventoryScanAdd.
         */
        Observable<SingleWarehouseBean> getSingleWarehouse(Map<String, String> parMap);

        Observable<List<GoodNumBean>> getGoodsNum(Map<String, String> parMap);
    }
}
