package net.meldarix.app.inventory.mvp.contract;

import io.a.i_2;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.WeightGoodsConfig;
import net.meldarix.app.inventory.mvp.model.entity.UpdateInfo;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface SelectShop {
    interface SelectShopView extends IView {
    }

    interface SelectShopModel2 extends IModel {
        i_2<UpdateInfo> checkUpdate(Map<String, String> map);

        /**
         * Takes no parameters, and each WeightGoodsConfig carries its own shopId.
         */
        i_2<List<WeightGoodsConfig>> getWeightGoodsConfigs();
    }
}
