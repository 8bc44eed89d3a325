/*
 * Declares the scan-and-add screen: the model looks up goods info and one warehouse, and the view
 * shows goods or restarts the scanner.
 */
package net.meldarix.app.inventory.mvp.contract;

import android.app.Activity;
import android.content.Context;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.model.entity.SingleWarehouseBean;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface InventoryScanAddContract {
    interface InventoryScanAddView extends IView {
        /**
         * Returns getActivity, so implementors only provide the activity.
         */
        @Override
        default Context getContext() {
            return getActivity();
        }

        Activity getActivity();

        /**
         * Takes a list, while getGoodInfo yields one GoodInfoEntity per call.
         */
        void showGoods(List<GoodInfoEntity> result);

        void restartScan();
    }

    interface InventoryScanAddModel extends IModel {
        Observable<GoodInfoEntity> getGoodInfo(Map<String, String> params);

        Observable<SingleWarehouseBean> getSingleWarehouse(Map<String, String> params);
    }
}
