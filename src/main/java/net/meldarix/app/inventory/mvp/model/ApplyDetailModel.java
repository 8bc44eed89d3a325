/*
 * Gathers the network calls behind an application's detail view on InventoryApiService. These
 * cover loading the application, its dispatch record, goods, materials and a warehouse, plus
 * actions that change the application's state. The five loaders and checkApplyStatus flat-map
 * their BaseResponse through ErrorFunctionHandle, so callers get the payload type directly.
 * submitApply, approveApply, rejectApply and cancelApply instead return the raw
 * BaseResponse<Boolean>, leaving the caller to read the wrapper itself. Every method forwards the
 * caller's map unchanged and keeps no state, so calls may come in any order.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;

import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.ApplyDetailContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.ApplyDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyDispatchEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyGoodsEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyMaterialEntity;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.WarehouseDetailEntity;
import net.shandian.arms.mvp.BaseModel;
import net.shandian.arms.integration.RepositoryManager;

public class ApplyDetailModel extends BaseModel implements ApplyDetailContract.ApplyDetailModel {

    public ApplyDetailModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public Observable<ApplyDetailEntity> getApplyDetail(Map<String, String> map) {

        // Reads the application through the getApplication endpoint, with the map sent exactly as
        // the caller built it.
        Observable<BaseResponse<ApplyDetailEntity>> observable = repositoryManager.getService(InventoryApiService.class).getApplication(map);

        return observable
                .flatMap(new ErrorFunctionHandle<ApplyDetailEntity>() {
                    @Override
                    public io.reactivex.ObservableSource<ApplyDetailEntity> onNext(Observable<ApplyDetailEntity> observable) {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<ApplyDispatchEntity> getApplyDispatch(Map<String, String> map) {

        // The dispatch record comes from getApplyDispatchRecord, with the same pass-through
        // unwrapping as getApplyDetail.
        Observable<BaseResponse<ApplyDispatchEntity>> observable = repositoryManager.getService(InventoryApiService.class).getApplyDispatchRecord(map);

        return observable
                .flatMap(new ErrorFunctionHandle<ApplyDispatchEntity>() {
                    @Override
                    public io.reactivex.ObservableSource<ApplyDispatchEntity> onNext(Observable<ApplyDispatchEntity> observable) {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<Boolean> checkApplyStatus(Map<String, String> map) {

        // checkApplyStatus is wired to the cancelApplication endpoint. Once unwrapped, a
        // subscriber sees only the Boolean payload, never the BaseResponse.
        Observable<BaseResponse<Boolean>> observable = repositoryManager.getService(InventoryApiService.class).cancelApplication(map);

        return observable
                .flatMap(new ErrorFunctionHandle<Boolean>() {
                    @Override
                    public io.reactivex.ObservableSource<Boolean> onNext(Observable<Boolean> observable) {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<ApplyGoodsEntity> getApplyGoods(Map<String, String> map) {

        // Goods come from getApplicationDetailGoods and materials from
        // getApplicationDetailMaterial below, so a screen that shows both issues two separate
        // requests.
        Observable<BaseResponse<ApplyGoodsEntity>> observable = repositoryManager.getService(InventoryApiService.class).getApplicationDetailGoods(map);

        return observable
                .flatMap(new ErrorFunctionHandle<ApplyGoodsEntity>() {
                    @Override
                    public io.reactivex.ObservableSource<ApplyGoodsEntity> onNext(Observable<ApplyGoodsEntity> observable) {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<ApplyMaterialEntity> getApplyMaterial(Map<String, String> map) {

        Observable<BaseResponse<ApplyMaterialEntity>> observable = repositoryManager.getService(InventoryApiService.class).getApplicationDetailMaterial(map);

        return observable
                .flatMap(new ErrorFunctionHandle<ApplyMaterialEntity>() {
                    @Override
                    public io.reactivex.ObservableSource<ApplyMaterialEntity> onNext(Observable<ApplyMaterialEntity> observable) {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<WarehouseDetailEntity> getWarehouseDetail(Map<String, String> map) {

        // This is the same getWarehouse call that DispatchDetailModel.getWarehouseDetail makes.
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
    public Observable<BaseResponse<Boolean>> submitApply(Map<String, String> map) {

        // There is no ErrorFunctionHandle step here. submitApply posts to disapproveApplication
        // and hands back the wrapper, so the caller must check the BaseResponse for success
        // itself.
        Observable<BaseResponse<Boolean>> observable = repositoryManager.getService(InventoryApiService.class).disapproveApplication(map);

        return observable;
    }

    @Override
    public Observable<BaseResponse<Boolean>> approveApply(Map<String, String> map) {

        // approveApply posts to approveApplication and also returns the wrapper untouched.
        Observable<BaseResponse<Boolean>> observable = repositoryManager.getService(InventoryApiService.class).approveApplication(map);

        return observable;
    }

    @Override
    public Observable<BaseResponse<Boolean>> rejectApply(Map<String, String> map) {

        // rejectApply posts to the reAudit endpoint and returns the raw wrapper.
        Observable<BaseResponse<Boolean>> observable = repositoryManager.getService(InventoryApiService.class).reAudit(map);

        return observable;
    }

    @Override
    public Observable<BaseResponse<Boolean>> cancelApply(Map<String, String> map) {

        // cancelApply posts to deleteDispatchOrder, again with no unwrapping.
        Observable<BaseResponse<Boolean>> observable = repositoryManager.getService(InventoryApiService.class).deleteDispatchOrder(map);

        return observable;
    }
}
