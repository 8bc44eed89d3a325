package net.meldarix.app.inventory.mvp.model;

import io.a.i_2;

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

/**
 * Only the user and menu lists pass through the cache service, keyed by the caller's cacheKey. The
 * inventory checks always go to the network.
 */
public class MainModel extends BaseModel implements MainContract.Model {

    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public i_2<List<UserInfoEntity>> getUserList(String cacheKey) {
        i_2<List<UserInfoEntity>> source = mRepositoryManager.obtainRetrofitService(ShopApi.class).getUserList().flatMap(new ErrorFunctionHandle<List<UserInfoEntity>>() {
            @Override
            public io.a.l<List<UserInfoEntity>> onNext(i_2<List<UserInfoEntity>> source) {
                return source;
            }
        });
        // The cache flag is fixed to false here, so the user list is never forced past the cache,
        // whatever the connectivity.
        i_2<List<UserInfoEntity>> observable = mRepositoryManager.obtainCacheService(CacheApi.class).getUserList(source, new io.rx_cache2.b_2(cacheKey), new io.rx_cache2.f(false)).flatMap(new io.a.d.f<io.rx_cache2.n<List<UserInfoEntity>>, io.a.l<List<UserInfoEntity>>>() {
            @Override
            public io.a.l<List<UserInfoEntity>> apply(io.rx_cache2.n<List<UserInfoEntity>> tn) {
                // A cached error response is not served; the network source is used instead
                if (tn.getData() instanceof BaseResponse) {
                    // Returning source runs the network request again rather than emitting the
                    // cached value.
                    return source;
                }
                return i_2.just(tn.getData());
            }
        });
        return observable;
    }

    @Override
    public i_2<List<MenuInfoEntity>> getMenuList(String cacheKey, boolean isRefresh) {
        i_2<List<MenuInfoEntity>> source = mRepositoryManager.obtainRetrofitService(ShopApi.class).getInvoicingMenu().flatMap(new ErrorFunctionHandle<List<MenuInfoEntity>>() {
            @Override
            public io.a.l<List<MenuInfoEntity>> onNext(i_2<List<MenuInfoEntity>> source) {
                return source;
            }
        });
        // The flag is true only when the caller asks for a refresh and the network is available. A
        // refresh requested offline passes false, as getUserList always does.
        i_2<List<MenuInfoEntity>> observable = mRepositoryManager.obtainCacheService(CacheApi.class).getMenuList(source, new io.rx_cache2.b_2(cacheKey), new io.rx_cache2.f(isRefresh && InventoryUtils.isNetworkAvailable())).flatMap(new io.a.d.f<io.rx_cache2.n<List<MenuInfoEntity>>, io.a.l<List<MenuInfoEntity>>>() {
            @Override
            public io.a.l<List<MenuInfoEntity>> apply(io.rx_cache2.n<List<MenuInfoEntity>> tn) {
                // A cached error response is not served; the network source is used instead
                if (tn.getData() instanceof BaseResponse) {
                    return source;
                }
                return i_2.just(tn.getData());
            }
        });
        return observable;
    }

    @Override
    public i_2<CheckInventoryResult> checkInventory(HashMap<String,String> params) {
        // This call is not cached, so each call issues a fresh request with params forwarded
        // unchanged.
        i_2<CheckInventoryResult> observable = mRepositoryManager.obtainRetrofitService(InventoryApiService.class).checkInventory(params).flatMap(new ErrorFunctionHandle<CheckInventoryResult>() {
            @Override
            public io.a.l<CheckInventoryResult> onNext(i_2<CheckInventoryResult> source) {
                return source;
            }
        });
        return observable;
    }

    @Override
    public i_2<CheckInventoryResult> checkInventoryDetail(HashMap<String,String> params) {
        i_2<CheckInventoryResult> observable = mRepositoryManager.obtainRetrofitService(InventoryApiService.class).checkInventory(params).flatMap(new ErrorFunctionHandle<CheckInventoryResult>() {
            @Override
            public io.a.l<CheckInventoryResult> onNext(i_2<CheckInventoryResult> source) {
                return source;
            }
        });
        return observable;
    }
}
