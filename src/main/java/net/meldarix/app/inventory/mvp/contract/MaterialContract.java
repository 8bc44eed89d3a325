/*
 * Pairs a material list screen with its data source: the model returns a material list for a map
 * of request parameters, and the view takes refresh, load-more, warehouse and count callbacks.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.HashMap;

import net.meldarix.app.inventory.entity.MaterialListEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface MaterialContract {
    interface MaterialView extends IView {
        /**
         * With empty defaults, a view overrides only the callbacks it uses.
         */
        default void onRefreshFinished() {
        }

        default void onWarehouseSelected(int warehouse) {
        }

        default void onLoadMoreFinished() {
        }

        /** How many rows are selected (the add-list screen's commit label). */
        void showSelectedCount(int selectedCount);
    }

    interface Model extends IModel {
        Observable<MaterialListEntity> getMaterialListWithBatch(HashMap<String, String> params);
    }
}
