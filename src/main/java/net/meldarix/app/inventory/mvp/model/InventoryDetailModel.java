package net.meldarix.app.inventory.mvp.model;

import io.a.i_2;
import io.a.l;

import java.util.HashMap;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.InventoryDetailContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.InventoryDetailEntity;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class InventoryDetailModel extends BaseModel implements InventoryDetailContract.InventoryDetailModel2 {


    public InventoryDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * isStatic picks the endpoint: true reads getStaticInventoryDetail and false reads
     * getInventoryDetail. Both take the same params and return InventoryDetailEntity.
     */
    @Override
    public i_2<InventoryDetailEntity> getInventoryDetail(HashMap<String, String> params, boolean isStatic) {
        // The early return keeps a static request from also issuing the regular one.
        if (isStatic) {
            i_2<InventoryDetailEntity> observable = ApiHelper.getService(InventoryApiService.class)
                    .getStaticInventoryDetail(params);
            return observable.flatMap(new ErrorFunctionHandle<InventoryDetailEntity>() {
                @Override
                public l<InventoryDetailEntity> onNext(i_2<InventoryDetailEntity> observable) {
                    // Returns the given stream unchanged.
                    return observable;
                }
            });
        }

        i_2<InventoryDetailEntity> observable = ApiHelper.getService(InventoryApiService.class)
                .getInventoryDetail(params);
        return observable.flatMap(new ErrorFunctionHandle<InventoryDetailEntity>() {
            @Override
            public l<InventoryDetailEntity> onNext(i_2<InventoryDetailEntity> observable) {
                return observable;
            }
        });
    }
}
