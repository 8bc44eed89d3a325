/*
 * Handles a dispatch record's detail view on InventoryApiService: loading the record's details and
 * a warehouse, and confirming or cancelling shipment. Each method forwards the caller's map
 * unchanged. Each flat-maps the BaseResponse through ErrorFunctionHandle with a pass-through
 * onNext, so subscribers get DispatchDetailEntity, WarehouseDetailEntity or a Boolean directly. No
 * state is kept between calls.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;

import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.DispatchDetailContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.WarehouseDetailEntity;
import net.shandian.arms.mvp.BaseModel;
import net.shandian.arms.integration.RepositoryManager;

public class DispatchDetailModel extends BaseModel implements DispatchDetailContract.DispatchDetailModel {

    public DispatchDetailModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public Observable<DispatchDetailEntity> getDispatchDetail(Map<String, String> map) {

        // getDispatchRecordDetailList supplies the whole detail as one DispatchDetailEntity
        // payload.
        Observable<BaseResponse<DispatchDetailEntity>> observable = repositoryManager.getService(InventoryApiService.class).getDispatchRecordDetailList(map);

        return observable
                .flatMap(new ErrorFunctionHandle<DispatchDetailEntity>() {
                    @Override
                    public io.reactivex.ObservableSource<DispatchDetailEntity> onNext(Observable<DispatchDetailEntity> observable) {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<WarehouseDetailEntity> getWarehouseDetail(Map<String, String> map) {

        // This is the same getWarehouse call as ApplyDetailModel.getWarehouseDetail, with the same
        // unwrapping.
        Observable<BaseResponse<WarehouseDetailEntity>> observable = repositoryManager.getService(InventoryApiService.class).getWarehouse(map);

        return observable
                .flatMap(new ErrorFunctionHandle<WarehouseDetailEntity>() {
                    @Override
                    public io.reactivex.ObservableSource<WarehouseDetailEntity> onNext(Observable<WarehouseDetailEntity> observable) {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<Boolean> submitDispatch(Map<String, String> map) {
        // Confirming shipment emits the Boolean payload of confirmShipment, so a subscriber tests
        // that value rather than a BaseResponse.
        Observable<BaseResponse<Boolean>> observable = repositoryManager.getService(InventoryApiService.class).confirmShipment(map);

        return observable
                .flatMap(new ErrorFunctionHandle<Boolean>() {
                    @Override
                    public io.reactivex.ObservableSource<Boolean> onNext(Observable<Boolean> observable) {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<Boolean> cancelDispatch(Map<String, String> map) {
        // cancelShipment has the same shape as submitDispatch, so confirming and cancelling differ
        // only in the endpoint they call.
        Observable<BaseResponse<Boolean>> observable = repositoryManager.getService(InventoryApiService.class).cancelShipment(map);

        return observable
                .flatMap(new ErrorFunctionHandle<Boolean>() {
                    @Override
                    public io.reactivex.ObservableSource<Boolean> onNext(Observable<Boolean> observable) {
                        return observable;
                    }
                });
    }
}
