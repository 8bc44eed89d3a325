/*
 * Loads batch data for the material batch list screen. getBatchList asks
 * InventoryApiService.getMaterialBatch for one MaterialListBatchEntity and returns it as an
 * Observable, with no caching or local transformation of the result.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;

import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.entity.MaterialListBatchEntity;
import net.meldarix.app.inventory.mvp.contract.MaterialBatchListContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class MaterialBatchListModel extends BaseModel implements MaterialBatchListContract.Model {

    /**
     * getBatchList obtains its Retrofit service from mRepositoryManager, inherited from BaseModel,
     * so construction must supply this manager.
     */
    public MaterialBatchListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<MaterialListBatchEntity> getBatchList(Map<String,String> params) {
        // The params map reaches getMaterialBatch unchanged, and the ErrorFunctionHandle
        // override passes the source through as is.
        Observable<MaterialListBatchEntity> observable = mRepositoryManager.obtainRetrofitService(InventoryApiService.class)
                .getMaterialBatch(params).flatMap(new ErrorFunctionHandle<MaterialListBatchEntity>() {
                    @Override
                    public io.reactivex.ObservableSource<MaterialListBatchEntity> onNext(Observable<MaterialListBatchEntity> source) {
                        return source;
                    }
                });
        return observable;
    }
}
