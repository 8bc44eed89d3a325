/*
 * Fetches the shop areas for a parameter map and returns them as a List<ShopArea> once
 * ErrorFunctionHandle has processed the BaseResponse. The model holds nothing between calls.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.ShopAreaContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.ShopArea;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

/**
 * Model for shop areas. It implements ShopAreaContract and passes the map to
 * InventoryApiService.getAllArea. There is no onDestroy override, so the base cleanup applies.
 */
public class ShopListModel extends BaseModel implements ShopAreaContract.ShopAreaModel {
    /**
     * Passes the repository manager to BaseModel, and getShopAreas reads it back as
     * mRepositoryManager.
     */
    public ShopListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<List<ShopArea>> getShopAreas(Map<String, String> map) {
        Observable<BaseResponse<List<ShopArea>>> shopAreas = mRepositoryManager.obtainRetrofitService(InventoryApiService.class).getAllArea(map);
        // The onNext override adds no step after the handler, and nothing is cached. Each call
        // returns a new Observable built from the map it is given.
        return shopAreas.flatMap(new ErrorFunctionHandle<List<ShopArea>>() {
            @Override
            public ObservableSource<List<ShopArea>> onNext(Observable<List<ShopArea>> observable) {
                return observable;
            }
        });
    }
}
