/*
 * Contract pairing a model that emits InventorGoods for a string map with a view whose only added
 * call selects a tab by position.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.InventorGoods;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface InventorGoodsContract {
    public interface InventorGoodsView extends IView {

        void selectTab(int position);
    }

    public interface InventorGoodsModel extends IModel {
        Observable<InventorGoods> getInventorGoods(Map<String, String> map);
    }


}
