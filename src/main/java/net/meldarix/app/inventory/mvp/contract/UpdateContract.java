/*
 * Update contract: the model fetches weight goods configs, taking a String and a boolean directly
 * rather than a map, and fetches an UpdateInfo from a string map. The view adds nothing to IView.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.WeightGoodsConfig;
import net.meldarix.app.inventory.mvp.model.entity.UpdateInfo;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface UpdateContract {
    public interface UpdateView extends IView {

    }

    public interface UpdateModel extends IModel {
        Observable<List<WeightGoodsConfig>> getWeightGoodsConfigs(String mCardNum, boolean isShow);

        Observable<UpdateInfo> getUpdateInfo(Map<String, String> map);
    }
}
