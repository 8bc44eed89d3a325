package net.meldarix.app.inventory.mvp.contract;

import io.a.i_2;

import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.InventorGoods;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

/**
 * Spelled InventorGoods; this is a different contract from InventoryGoodsContract.
 */
public interface InventorGoodsContract {
    public interface InventorGoodsView extends IView {

        /**
         * Selects a tab by its position index.
         */
        void selectTab(int position);
    }

    public interface InventorGoodsModel extends IModel {
        i_2<InventorGoods> getInventorGoods(Map<String, String> map);
    }


}
