package net.meldarix.app.inventory.mvp.model;

import io.a.i_2;
import io.a.l;

import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.PickMaterialContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.PickMaterialResponse;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

/**
 * Model for picking material. Its one request passes the map to
 * InventoryApiService.getPickMaterial. There is no onDestroy override, so the base cleanup applies
 * as is.
 */
public class PickingMaterialModel extends BaseModel implements PickMaterialContract.PickMaterialModel {
    public PickingMaterialModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public i_2<PickMaterialResponse> getPickMaterial(Map<String, String> parms) {
        final i_2<PickMaterialResponse> upResult = ApiHelper.obtainRetrofitService(InventoryApiService.class).getPickMaterial(parms);
        // Wrapped like every other request here. The handler's onNext returns its input unchanged.
        return upResult.flatMap(new ErrorFunctionHandle<PickMaterialResponse>() {
            @Override
            public l<PickMaterialResponse> onNext(i_2<PickMaterialResponse> observable) {
                return observable;
            }
        });
    }
}
