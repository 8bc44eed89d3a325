/*
 * Declares the view and model halves of the apply detail screen. A presenter pulls data through
 * the model's RxJava Observables, each of which takes its parameters as a string map, and passes
 * the results to the view. The view offers loading, empty and detail display callbacks. The model
 * loads the record and its related dispatch, goods, material and warehouse data, and also carries
 * the submit, approve, reject and cancel actions.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.ApplyDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyDispatchEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyGoodsEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyMaterialEntity;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.WarehouseDetailEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

/**
 * 描述：单据详情
 */
public interface ApplyDetailContract {
    /**
     * Callbacks the presenter drives; showApplyDetail and showWarehouseDetail each receive the
     * entity emitted by the matching model call.
     */
    interface ApplyDetailView extends IView {

        void showApplyDetail(ApplyDetailEntity entity);

        void showWarehouseDetail(WarehouseDetailEntity warehouseDetailEntity);

        void showEmpty();

        void showLoading();

        void hideLoading();

        void getData(String message);
    }

    interface ApplyDetailModel extends IModel {
        Observable<ApplyDetailEntity> getApplyDetail(Map<String, String> map);

        Observable<ApplyDispatchEntity> getApplyDispatch(Map<String, String> map);

        /**
         * Emits a bare Boolean, unlike the four state-changing calls below.
         */
        Observable<Boolean> checkApplyStatus(Map<String, String> map);

        Observable<ApplyGoodsEntity> getApplyGoods(Map<String, String> map);

        Observable<ApplyMaterialEntity> getApplyMaterial(Map<String, String> map);

        Observable<WarehouseDetailEntity> getWarehouseDetail(Map<String, String> map);

        /**
         * Submit, approve, reject and cancel emit the whole BaseResponse wrapper rather than an
         * unwrapped Boolean, so the subscriber receives the full response object.
         */
        Observable<BaseResponse<Boolean>> submitApply(Map<String, String> body);

        Observable<BaseResponse<Boolean>> approveApply(Map<String, String> body);

        Observable<BaseResponse<Boolean>> rejectApply(Map<String, String> body);

        Observable<BaseResponse<Boolean>> cancelApply(Map<String, String> body);
    }
}
