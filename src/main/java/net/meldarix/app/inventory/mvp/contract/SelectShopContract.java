/*
 * Declares the shop-selection screen's model. One request checks for an app update from a String
 * map, and another loads weight goods configs across shops as a list. The view declares nothing of
 * its own.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.WeightGoodsConfig;
import net.meldarix.app.inventory.mvp.model.entity.UpdateInfo;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface SelectShopContract {
    interface SelectShopView extends IView {
    }

    interface SelectShopModel extends IModel {
        Observable<UpdateInfo> checkUpdate(Map<String, String> map);

        /**
         * Takes no parameters, and each WeightGoodsConfig carries its own shopId.
         */
        Observable<List<WeightGoodsConfig>> getWeightGoodsConfigs();
    }
}
