package net.meldarix.app.inventory.mvp.contract;

import android.app.Activity;
import android.content.Context;

import io.a.i_2;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.InventoryLogEntity;
import net.meldarix.app.inventory.mvp.model.entity.InventoryGoodsEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface InventoryGoodsContract {
    /**
     * getContext is derived from getActivity; a null Activity yields a null Context.
     */
    interface InventoryGoodsView extends IView {

        @Override
        default Context getContext() {
            return getActivity();
        }

        Activity getActivity();
        /**
         * Takes a flag that shows or hides the refresh state.
         */
        void showRefresh(boolean showRefresh);

    }

    interface InventoryGoodsModel extends IModel {
        i_2<String> getInventoryNo(Map<String, String> header);

        i_2<String> getInventoryRemark(Map<String, String> body);

        /**
         * The status arrives as a String, not as a numeric or enum code.
         */
        i_2<String> getInventoryStatus(Map<String, String> header);

        /**
         * Goods arrive as a List, while the log arrives as a single InventoryLogEntity.
         */
        i_2<List<InventoryGoodsEntity>> getInventoryGoods(Map<String, String> body);

        i_2<InventoryLogEntity> getInventoryLog(Map<String, String> body);
    }

}
