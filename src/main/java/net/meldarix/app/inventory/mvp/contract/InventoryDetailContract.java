/*
 * The model fetches one InventoryDetailEntity from a HashMap of parameters and a byGroup flag, and
 * the view receives that entity through showInventoryDetail. The HashMap parameter type means
 * callers cannot pass other Map implementations.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.HashMap;

import net.meldarix.app.inventory.mvp.model.entity.InventoryDetailEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

/**
 * 盘点详情
 */
public interface InventoryDetailContract {
    interface InventoryDetailView extends IView {
        void showInventoryDetail(InventoryDetailEntity result);
    }

    interface InventoryDetailModel extends IModel {
        /**
         * byGroup travels beside the request parameters rather than inside the HashMap.
         */
        Observable<InventoryDetailEntity> getInventoryDetail(HashMap<String, String> params, boolean byGroup);
    }
}
