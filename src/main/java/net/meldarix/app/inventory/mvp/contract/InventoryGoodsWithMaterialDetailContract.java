/*
 * Links a model that loads an inventory log detail from a parameter map with a view that shows its
 * title and ends paging.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.Map;

import net.meldarix.app.inventory.entity.InventoryLogDetail;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface InventoryGoodsWithMaterialDetailContract {

    interface InventoryGoodsWithMaterialDetailModel extends IModel {
        Observable<InventoryLogDetail> getInventoryLogDetail(Map<String, String> map);
    }

    interface InventoryGoodsWithMaterialDetailView extends IView {
        /**
         * Takes only the LogTitle part of InventoryLogDetail, not the whole result.
         */
        void showLogTitle(InventoryLogDetail.LogTitle result);

        /** Ends the load-more state of the log list after a page arrives. */
        void finishLoadMore();
    }
}
