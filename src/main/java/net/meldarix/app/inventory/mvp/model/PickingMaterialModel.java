/*
 * Turns one material-picking request into an Observable of PickMaterialResponse and keeps no state
 * of its own between calls.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.PickingMaterialContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.PickMaterialResponse;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

/**
 * Model for picking material. Its one request passes the map to
 * InventoryApiService.receiveMaterial. There is no onDestroy override, so the base cleanup applies
 * as is.
 */
public class PickingMaterialModel extends BaseModel implements PickingMaterialContract.PickMaterialModel {
    /**
     * Hands the repository manager to BaseModel, and getPickMaterial reads it back as
     * mRepositoryManager.
     */
    public PickingMaterialModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<PickMaterialResponse> getPickMaterial(Map<String, String> parms) {
        final Observable<BaseResponse<PickMaterialResponse>> upResult = mRepositoryManager.obtainRetrofitService(InventoryApiService.class).receiveMaterial(parms);
        // flatMap runs each BaseResponse through ErrorFunctionHandle to reach the
        // PickMaterialResponse payload. The onNext override returns that Observable unchanged, so
        // no further step is added.
        return upResult.flatMap(new ErrorFunctionHandle<PickMaterialResponse>() {
            @Override
            public ObservableSource<PickMaterialResponse> onNext(Observable<PickMaterialResponse> observable) {
                return observable;
            }
        });
    }
}
