/*
 * Declares RxCache providers that keep lists for one day. Each provider wraps the loading
 * Observable, stores a separate entry per DynamicKey, and returns a Reply holding the data and its
 * source.
 */
package net.meldarix.app.inventory.mvp.model.cache;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.meldarix.app.inventory.entity.WeightGoodsConfig;
import net.meldarix.app.inventory.mvp.model.entity.MenuInfoEntity;
import net.meldarix.app.inventory.mvp.model.entity.UserInfoEntity;

/**
 * 缓存api接口
 */
public interface CacheApi {

    /**
     * Users are cached per page key, and an EvictProvider built with true discards the entry and
     * loads it again.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Observable<Reply<List<UserInfoEntity>>> getUsers(Observable<List<UserInfoEntity>> users, DynamicKey userPage, EvictProvider evictProvider);

    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Observable<Reply<List<MenuInfoEntity>>> getMenus(Observable<List<MenuInfoEntity>> menus, DynamicKey type, EvictProvider evictProvider);

    /**
     * WeightGoodsConfig lists use the same one-day lifetime and per-type key as menus.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Observable<Reply<List<WeightGoodsConfig>>> getWeightGoodsConfigs(Observable<List<WeightGoodsConfig>> weightGoodsConfigs, DynamicKey type, EvictProvider evictProvider);
}
