/*
 * Supplies the main screen's presenter with the user list, the menu list and two inventory task
 * lookups. The user and menu lists go through two stages. First a ShopApi network Observable is
 * wrapped by ErrorFunctionHandle. Then it is handed to the CacheApi service under a dynamic key,
 * so the cache layer chooses between stored data and the network, and a Reply holding a
 * BaseResponse falls back to the network Observable. The two task lookups call
 * InventoryApiService.getTaskInfo directly and are not cached.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.MainContract;
import net.meldarix.app.inventory.mvp.model.cache.CacheApi;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.api.ShopApi;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.CheckInventoryResult;
import net.meldarix.app.inventory.mvp.model.entity.MenuInfoEntity;
import net.meldarix.app.inventory.mvp.model.entity.UserInfoEntity;
import net.meldarix.app.inventory.mvp.ui.utils.InventoryUtils;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class MainModel extends BaseModel implements MainContract.MainModel {

    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<List<UserInfoEntity>> getUserList(String cacheKey) {
        // Nothing is requested here; this source is subscribed to by the cache layer as its
        // loader, or by the fallback in the Reply check below.
        Observable<List<UserInfoEntity>> source = mRepositoryManager.obtainRetrofitService(ShopApi.class).getUserList().flatMap(new ErrorFunctionHandle<List<UserInfoEntity>>() {
            @Override
            public io.reactivex.ObservableSource<List<UserInfoEntity>> onNext(Observable<List<UserInfoEntity>> source) {
                return source;
            }
        });
        // EvictDynamicKey(false) never forces eviction, so a user list already stored under
        // cacheKey can be served; different cacheKey values keep separate entries.
        Observable<List<UserInfoEntity>> observable = mRepositoryManager.obtainCacheService(CacheApi.class).getUsers(source, new io.rx_cache2.DynamicKey(cacheKey), new io.rx_cache2.EvictDynamicKey(false)).flatMap(new io.reactivex.functions.Function<io.rx_cache2.Reply<List<UserInfoEntity>>, io.reactivex.ObservableSource<List<UserInfoEntity>>>() {
            @Override
            public io.reactivex.ObservableSource<List<UserInfoEntity>> apply(io.rx_cache2.Reply<List<UserInfoEntity>> tn) {
                // A cached error response is not served; the network source is used instead
                if (tn.getData() instanceof BaseResponse) {
                    return source;
                }
                // Otherwise the Reply's data, whether cached or freshly loaded, is emitted as a
                // single item.
                return Observable.just(tn.getData());
            }
        });
        return observable;
    }

    @Override
    public Observable<List<MenuInfoEntity>> getMenuList(String cacheKey, boolean isRefresh) {
        Observable<List<MenuInfoEntity>> source = mRepositoryManager.obtainRetrofitService(ShopApi.class).getInvoicingMenu().flatMap(new ErrorFunctionHandle<List<MenuInfoEntity>>() {
            @Override
            public io.reactivex.ObservableSource<List<MenuInfoEntity>> onNext(Observable<List<MenuInfoEntity>> source) {
                return source;
            }
        });
        // Eviction is requested only when isRefresh is true and InventoryUtils reports a network.
        // For example, a refresh while offline gives EvictDynamicKey(false), so the cached menus
        // stay available instead of being dropped.
        Observable<List<MenuInfoEntity>> observable = mRepositoryManager.obtainCacheService(CacheApi.class).getMenus(source, new io.rx_cache2.DynamicKey(cacheKey), new io.rx_cache2.EvictDynamicKey(isRefresh && InventoryUtils.isNetworkAvailable())).flatMap(new io.reactivex.functions.Function<io.rx_cache2.Reply<List<MenuInfoEntity>>, io.reactivex.ObservableSource<List<MenuInfoEntity>>>() {
            @Override
            public io.reactivex.ObservableSource<List<MenuInfoEntity>> apply(io.rx_cache2.Reply<List<MenuInfoEntity>> tn) {
                // A cached error response is not served; the network source is used instead
                if (tn.getData() instanceof BaseResponse) {
                    return source;
                }
                return Observable.just(tn.getData());
            }
        });
        return observable;
    }

    /**
     * checkInventory and checkMaterialInventory build the same chain on getTaskInfo, so they
     * differ only in the params their callers pass.
     */
    @Override
    public Observable<CheckInventoryResult> checkInventory(HashMap<String,String> params) {
        Observable<CheckInventoryResult> observable = mRepositoryManager.obtainRetrofitService(InventoryApiService.class).getTaskInfo(params).flatMap(new ErrorFunctionHandle<CheckInventoryResult>() {
            @Override
            public io.reactivex.ObservableSource<CheckInventoryResult> onNext(Observable<CheckInventoryResult> source) {
                return source;
            }
        });
        return observable;
    }

    @Override
    public Observable<CheckInventoryResult> checkMaterialInventory(HashMap<String,String> params) {
        Observable<CheckInventoryResult> observable = mRepositoryManager.obtainRetrofitService(InventoryApiService.class).getTaskInfo(params).flatMap(new ErrorFunctionHandle<CheckInventoryResult>() {
            @Override
            public io.reactivex.ObservableSource<CheckInventoryResult> onNext(Observable<CheckInventoryResult> source) {
                return source;
            }
        });
        return observable;
    }
}
