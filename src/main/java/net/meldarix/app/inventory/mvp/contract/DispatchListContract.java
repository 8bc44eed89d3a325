/*
 * Dispatch list contract: the model lists warehouses without parameters and emits a
 * DispatchListEntity for a string map of request values. The view declares only showLoading and
 * hideLoading beyond IView.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.model.entity.DispatchListEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface DispatchListContract {

    public interface DispatchListView extends IView {
        void showLoading();

        void hideLoading();
    }

    public interface DispatchListModel extends IModel {
        Observable<List<WareHouseEntity>> getWareHouses();

        Observable<DispatchListEntity> getDispatchList(Map<String, String> headerParams);
    }

}
