/*
 * Loads material batches from InventoryApiService.getMaterialBatch for the material storage
 * screen. The BaseResponse is flatMapped through an ErrorFunctionHandle whose onNext returns its
 * input unchanged, so the caller receives one MaterialListBatchEntity per response. No state is
 * kept, and onDestroy only forwards to BaseModel.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.HashMap;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.entity.MaterialListBatchEntity;
import net.meldarix.app.inventory.mvp.contract.InventoryMaterialStorageContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class InventoryMaterialStorageModel extends BaseModel implements InventoryMaterialStorageContract.InventoryMaterialStorageModel {


    public InventoryMaterialStorageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Takes a HashMap because the contract declares it. The params go to getMaterialBatch as
     * given.
     */
    @Override
    public Observable<MaterialListBatchEntity> getMaterialListBatch(HashMap<String, String> params) {
        Observable<BaseResponse<MaterialListBatchEntity>> observable = repositoryManager.getService(InventoryApiService.class)
            .getMaterialBatch(params);
        // The service is looked up through the repository manager on each call, because the class
        // holds no service reference of its own.
        return observable.flatMap(new ErrorFunctionHandle<MaterialListBatchEntity>() {
            @Override
            public ObservableSource<MaterialListBatchEntity> onNext(Observable<MaterialListBatchEntity> observable) {
                return observable;
            }
        });
    }
}
