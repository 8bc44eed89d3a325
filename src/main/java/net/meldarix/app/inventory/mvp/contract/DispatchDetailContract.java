/*
 * Dispatch detail contract: the model loads the dispatch record and the warehouse detail, and it
 * submits or cancels the dispatch. The submit and cancel calls emit a bare Boolean. The view has a
 * loading callback and display callbacks for the record and for the warehouse detail.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.WarehouseDetailEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface DispatchDetailContract {
    interface DispatchDetailView extends IView {

        void showLoading();

        void showDispatchDetail(DispatchDetailEntity entity);

        void showWarehouseDetail(WarehouseDetailEntity warehouseDetailEntity);
    }

    interface DispatchDetailModel extends IModel {
        Observable<DispatchDetailEntity> getDispatchDetail(Map<String, String> body);

        Observable<WarehouseDetailEntity> getWarehouseDetail(Map<String, String> map);

        Observable<Boolean> submitDispatch(Map<String, String> map);

        Observable<Boolean> cancelDispatch(Map<String, String> body);
    }
}
