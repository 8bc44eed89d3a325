package net.meldarix.app.inventory.mvp.contract;

import io.a.i_2;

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
        i_2<SingleWarehouseBean> getSingleWarehouse(Map<String, String> parMap);

        i_2<List<GoodNumBean>> getGoodsNum(Map<String, String> parMap);
    }
}
