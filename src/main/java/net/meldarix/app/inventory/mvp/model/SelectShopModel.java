/*
 * Loads weighing-goods configurations and checks for an app update. The first request goes through
 * ShopApi and is unwrapped by ErrorFunctionHandle. The update check comes straight from
 * InventoryApiService without that step.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.entity.WeightGoodsConfig;
import net.meldarix.app.inventory.mvp.contract.SelectShopContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.api.ShopApi;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.UpdateInfo;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class SelectShopModel extends BaseModel implements SelectShopContract.SelectShopModel {
    public SelectShopModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<List<WeightGoodsConfig>> getWeightGoodsConfigs() {
        // A new empty map is sent on each call, so this request carries no filters from the
        // caller.
        Map<String, String> stringStringMap = new HashMap<>();
        final Observable<BaseResponse<List<WeightGoodsConfig>>> dispatch = mRepositoryManager.obtainRetrofitService(ShopApi.class).getWeighGoodsList(stringStringMap);
        return dispatch.flatMap(new ErrorFunctionHandle<List<WeightGoodsConfig>>() {
            @Override
            public ObservableSource<List<WeightGoodsConfig>> onNext(Observable<List<WeightGoodsConfig>> observable) {
                return observable;
            }
        });
    }

    @Override
    public Observable<UpdateInfo> checkUpdate(Map<String, String> parms) {
        // checkAppUpdate already returns Observable<UpdateInfo> rather than a BaseResponse. With
        // no envelope to pass to ErrorFunctionHandle, the service's Observable is returned
        // directly.
        final Observable<UpdateInfo> upResult = mRepositoryManager.obtainRetrofitService(InventoryApiService.class).checkAppUpdate(parms);
        return upResult;
    }
}
