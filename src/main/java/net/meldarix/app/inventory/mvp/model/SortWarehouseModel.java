/*
 * Loads a warehouse list as List<WareHouseEntity> from
 * InventoryApiService.getWarehouseListForApply, unwrapped by ErrorFunctionHandle.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.WareHouseContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class SortWarehouseModel extends BaseModel implements WareHouseContract.WareHouseModel {
    public SortWarehouseModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<List<WareHouseEntity>> getWareHouses() {
        // The request takes no parameters. Inside the handler, the onNext parameter named
        // observable shadows this local of the same name, and the override returns the parameter,
        // not this local.
        Observable<BaseResponse<List<WareHouseEntity>>> observable = mRepositoryManager.obtainRetrofitService(InventoryApiService.class).getWarehouseListForApply();
        return observable.flatMap(new ErrorFunctionHandle<List<WareHouseEntity>>() {
            @Override
            public ObservableSource<List<WareHouseEntity>> onNext(Observable<List<WareHouseEntity>> observable) {
                return observable;
            }
        });
    }
}
