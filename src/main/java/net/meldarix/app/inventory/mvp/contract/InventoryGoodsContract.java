/*
 * Inventory goods contract: each model call takes a string map. It emits the inventory number,
 * remark and status as strings, the goods as a list and the log as an InventoryLogEntity. The view
 * takes its context from getActivity and can switch its refresh indicator through a boolean flag.
 */
package net.meldarix.app.inventory.mvp.contract;

import android.app.Activity;
import android.content.Context;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.InventoryLogEntity;
import net.meldarix.app.inventory.mvp.model.entity.InventoryGoodsEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface InventoryGoodsContract {
    interface InventoryGoodsView extends IView {

        /**
         * Delegates to getActivity, so an implementer supplies only the Activity and the context
         * follows from it.
         */
        @Override
        default Context getContext() {
            return getActivity();
        }

        Activity getActivity();
        void showRefresh(boolean showRefresh);

    }

    interface InventoryGoodsModel extends IModel {
        Observable<String> getInventoryNo(Map<String, String> header);

        Observable<String> getInventoryRemark(Map<String, String> body);

        Observable<String> getInventoryStatus(Map<String, String> header);

        Observable<List<InventoryGoodsEntity>> getInventoryGoods(Map<String, String> body);

        Observable<InventoryLogEntity> getInventoryLog(Map<String, String> body);
    }

}
