/*
 * Declares a view told when a refresh or a load-more ends, and a model that reads inventory logs
 * and submits one.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.entity.InventoryLogEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface MaterialInventoryListContract {
    interface View extends IView {
        void onRefreshFinished();

        void onLoadMoreFinished();
    }

    interface Model extends IModel {
        /**
         * Yields a single entry, while getInventoryLogList and getInventoryLogHistory yield lists
         * of the same type.
         */
        Observable<InventoryLogEntity> getInventoryLog(HashMap<String, String> map);
        Observable<List<InventoryLogEntity>> getInventoryLogList(HashMap<String, String> map);
        Observable<List<InventoryLogEntity>> getInventoryLogHistory(HashMap<String, String> map);

        /**
         * Submitting yields only a Boolean.
         */
        Observable<Boolean> submitInventoryLog(HashMap<String, String> map);
    }
}
