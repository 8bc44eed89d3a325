/*
 * Serves weighed-goods configs through an RxCache layer in front of ShopApi, and runs a direct app
 * update check on InventoryApiService. The network request is built first and handed to the cache
 * service, which picks cached data or runs the request according to the key and the eviction flag.
 * A final flatMap then emits the cached list or falls back to that same request. getUpdateInfo
 * skips both the cache and ErrorFunctionHandle.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.entity.WeightGoodsConfig;
import net.meldarix.app.inventory.mvp.contract.UpdateContract;
import net.meldarix.app.inventory.mvp.model.cache.CacheApi;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.api.ShopApi;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.UpdateInfo;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.shandian.arms.mvp.BaseModel;
import net.shandian.arms.integration.RepositoryManager;

/**
 * ================================================
 * 选择门店Model
 * ================================================
 */
public class ChooseStoreModel extends BaseModel implements UpdateContract.UpdateModel {

    public ChooseStoreModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<List<WeightGoodsConfig>> getWeightGoodsConfigs(String key, boolean forceRefresh) {

        // The request is sent with empty parameters. It acts only as the cache's loader, so it is
        // not issued by itself here.
        Observable<List<WeightGoodsConfig>> observable = repositoryManager.getService(ShopApi.class)
                .getWeighGoodsList(new HashMap())
                .flatMap(new ErrorFunctionHandle<List<WeightGoodsConfig>>() {
                    @Override
                    public io.reactivex.ObservableSource<List<WeightGoodsConfig>> onNext(Observable<List<WeightGoodsConfig>> observable) {
                        return observable;
                    }
                });
        // DynamicKey keeps a separate cache entry for each key. The entry is evicted only when
        // forceRefresh is true and the network is available. For example, forceRefresh true while
        // offline gives EvictDynamicKey(false), so the stored data is still served instead of a
        // request that would fail.
        return repositoryManager.getCacheService(CacheApi.class).getWeightGoodsConfigs(observable, new io.rx_cache2.DynamicKey(key),
                new io.rx_cache2.EvictDynamicKey(forceRefresh && InventoryUtils.isNetworkAvailable()))
                .flatMap(new io.reactivex.functions.Function() {
                       @Override
                       public Object apply(Object response) {
                           return unwrapResponse((io.rx_cache2.Reply) response);
                       }

                       //缓存数据为BaseResponse时改用网络请求
                       public io.reactivex.ObservableSource<List<WeightGoodsConfig>> unwrapResponse(io.rx_cache2.Reply<List<WeightGoodsConfig>> response) {
                           if (response.getData() instanceof BaseResponse) {
                               return observable;
                           }
                           // Otherwise the Reply's data, whether from the cache or from a fresh
                           // load, is emitted as one list.
                           return Observable.just(response.getData());
                       }
                   }
                );
    }

    @Override
    public Observable<UpdateInfo> getUpdateInfo(Map<String,String> map) {
        // This is returned straight from the service with no unwrap step, because checkAppUpdate
        // already yields UpdateInfo rather than a BaseResponse.
        return repositoryManager.getService(InventoryApiService.class).checkAppUpdate(map);
    }

}
