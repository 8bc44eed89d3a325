package net.meldarix.app.inventory.mvp.model;

import io.a.i_2;

import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.DispatchDetailContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.WarehouseDetailEntity;
import net.shandian.arms.mvp.BaseModel;
import net.shandian.arms.repository.RepositoryManager;

/**
 * Every request here, reads and actions alike, is wrapped in ErrorFunctionHandle. Submit and
 * cancel therefore emit a plain Boolean, not a BaseResponse.
 */
public class DispatchDetailModel extends BaseModel implements DispatchDetailContract.DispatchDetailModel {

    public DispatchDetailModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public i_2<DispatchDetailEntity> getDispatchDetail(Map<String, String> map) {

        i_2<DispatchDetailEntity> observable = repositoryManager.getService(InventoryApiService.class).getDispatchDetail(map);

        return observable
                .flatMap(new ErrorFunctionHandle<DispatchDetailEntity>() {
                    @Override
                    public io.a.l<DispatchDetailEntity> onNext(i_2<DispatchDetailEntity> observable) {
                        return observable;
                    }
                });
    }

    /**
     * Same InventoryApiService request and wrapping as ApplyDetailModel.getWarehouseDetail.
     */
    @Override
    public i_2<WarehouseDetailEntity> getWarehouseDetail(Map<String, String> map) {

        i_2<WarehouseDetailEntity> observable = repositoryManager.getService(InventoryApiService.class).getWarehouseDetail(map);

        return observable
                .flatMap(new ErrorFunctionHandle<WarehouseDetailEntity>() {
                    @Override
                    public io.a.l<WarehouseDetailEntity> onNext(i_2<WarehouseDetailEntity> observable) {
                        return observable;
                    }
                });
    }

    /**
     * Compare ApplyDetailModel.submitApply, which returns the raw BaseResponse<Boolean>. Callers
     * of the two handle results differently.
     */
    @Override
    public i_2<Boolean> submitDispatch(Map<String, String> map) {
        i_2<Boolean> observable = repositoryManager.getService(InventoryApiService.class).submitDispatch(map);

        return observable
                .flatMap(new ErrorFunctionHandle<Boolean>() {
                    @Override
                    public io.a.l<Boolean> onNext(i_2<Boolean> observable) {
                        return observable;
                    }
                });
    }

    /**
     * Cancel is wrapped the same way as submitDispatch, and the caller's map is sent unchanged.
     */
    @Override
    public i_2<Boolean> cancelDispatch(Map<String, String> map) {
        i_2<Boolean> observable = repositoryManager.getService(InventoryApiService.class).cancelDispatch(map);

        return observable
                .flatMap(new ErrorFunctionHandle<Boolean>() {
                    @Override
                    public io.a.l<Boolean> onNext(i_2<Boolean> observable) {
                        return observable;
                    }
                });
    }
}
