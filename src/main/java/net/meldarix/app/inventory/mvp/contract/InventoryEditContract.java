/*
 * Pairs a view that shows loaded goods counts and can close itself with a model that fetches
 * counts and saves an inventory.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.GoodNumBean;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface InventoryEditContract {
    interface InventoryEditView extends IView {
        void finishPage();

        void onGoodNumsLoaded(List<GoodNumBean> result);
    }

    interface InventoryEditModel extends IModel {
        Observable<List<GoodNumBean>> getGoodsNum(Map<String, String> params);

        /**
         * The singleGoods flag is passed beside the params; the result is only a Boolean.
         */
        Observable<Boolean> saveInventory(HashMap<String, String> params, boolean singleGoods);
    }
}
