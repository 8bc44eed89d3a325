/*
 * Fetches the dispatch record list and the warehouse list for the dispatch list screen, both from
 * InventoryApiService, which it gets through the repository manager that BaseModel holds. Both
 * methods work the same way: the service returns an Observable of BaseResponse, and flatMap with
 * an ErrorFunctionHandle turns each response into a stream of the payload type. The class keeps no
 * state, so the two calls do not depend on each other and can be made in any order.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.DispatchListContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.DispatchListEntity;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class DispatchListModel extends BaseModel implements DispatchListContract.DispatchListModel {


    public DispatchListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取调拨列表
     */
    @Override
    public Observable<DispatchListEntity> getDispatchList(Map<String, String> params) {
        // The caller's params go to getDispatchRecordList unchanged, and the whole list arrives as
        // one DispatchListEntity.
        Observable<BaseResponse<DispatchListEntity>> observable = repositoryManager.getService(InventoryApiService.class)
                .getDispatchRecordList(params);
        // The onNext override returns the observable it is given, so no mapping is added beyond
        // what ErrorFunctionHandle itself does.
        return observable.flatMap(new ErrorFunctionHandle<DispatchListEntity>() {
            @Override
            public ObservableSource<DispatchListEntity> onNext(Observable<DispatchListEntity> observable) {
                return observable;
            }
        });
    }

    /**
     * 获取仓库
     */
    @Override
    public Observable<List<WareHouseEntity>> getWareHouses() {
        // Takes no parameters and calls getWarehouseListForApply, not the getWarehouseList
        // endpoint that other models use.
        Observable<BaseResponse<List<WareHouseEntity>>> observable = repositoryManager.getService(InventoryApiService.class)
                .getWarehouseListForApply();
        return observable.flatMap(new ErrorFunctionHandle<List<WareHouseEntity>>() {
            @Override
            public ObservableSource<List<WareHouseEntity>> onNext(Observable<List<WareHouseEntity>> observable) {
                return observable;
            }
        });
    }

}
