/*
 * Loads the detail of one inventory record and uses the isStatic flag to choose between two
 * InventoryApiService endpoints. Either branch flatMaps the BaseResponse through an
 * ErrorFunctionHandle whose onNext returns its input unchanged. Both branches therefore emit an
 * InventoryDetailEntity, and the caller cannot tell from the type which endpoint answered.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.HashMap;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.InventoryDetailContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.InventoryDetailEntity;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class InventoryDetailModel extends BaseModel implements InventoryDetailContract.InventoryDetailModel {


    public InventoryDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public Observable<InventoryDetailEntity> getInventoryDetail(HashMap<String, String> params, boolean isStatic) {
        // When isStatic is true, this reads the shelf check log detail and returns early; when it
        // is false, control falls through to the storage-and-shelve log detail below. For example,
        // a caller passing false gets the result of getStorageNShelveLogDetailList for the same
        // params.
        if (isStatic) {
            Observable<BaseResponse<InventoryDetailEntity>> observable = repositoryManager.getService(InventoryApiService.class)
                    .getCheckShelfLogDetailList(params);
            return observable.flatMap(new ErrorFunctionHandle<InventoryDetailEntity>() {
                @Override
                public ObservableSource<InventoryDetailEntity> onNext(Observable<InventoryDetailEntity> observable) {
                    return observable;
                }
            });
        }

        Observable<BaseResponse<InventoryDetailEntity>> observable = repositoryManager.getService(InventoryApiService.class)
                .getStorageNShelveLogDetailList(params);
        return observable.flatMap(new ErrorFunctionHandle<InventoryDetailEntity>() {
            @Override
            public ObservableSource<InventoryDetailEntity> onNext(Observable<InventoryDetailEntity> observable) {
                return observable;
            }
        });
    }
}
