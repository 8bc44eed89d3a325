/*
 * Loads two lists from the inventory API, warehouses from getWarehouseListForApply and shop
 * filters from getWasehouseShop, each passed through ErrorFunctionHandle before it reaches the
 * caller.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.entity.ShopFilterEntity;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.WareHouseFilterContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.shandian.arms.integration.RepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class WarehouseListModel extends BaseModel implements WareHouseFilterContract.WareHouseFilterModel {

    public WarehouseListModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Takes no filter input; the service is looked up from repositoryManager on each call, not
     * cached.
     */
    @Override
    public Observable<List<WareHouseEntity>> getWareHouses() {
        return repositoryManager.obtainService(InventoryApiService.class).getWarehouseListForApply()
        .flatMap(new ErrorFunctionHandle<List<WareHouseEntity>>() {
            @Override
            public ObservableSource<List<WareHouseEntity>> onNext(Observable<List<WareHouseEntity>> observable) {
                return observable;
            }
        });
    }

    /**
     * Independent of getWareHouses; the model keeps no state, so callers may subscribe to the two
     * in any order.
     */
    @Override
    public Observable<List<ShopFilterEntity>> getShopFilters() {
        return repositoryManager.obtainService(InventoryApiService.class).getWasehouseShop()
                .flatMap(new ErrorFunctionHandle<List<ShopFilterEntity>>() {
                    @Override
                    public ObservableSource<List<ShopFilterEntity>> onNext(Observable<List<ShopFilterEntity>> observable) {
                        return observable;
                    }
                });
    }
}
