package net.meldarix.app.inventory.mvp.model.cache;

import io.a.i_2;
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
     * Entries live one day; each DynamicKey gets its own entry, and the EvictProvider can drop it
     * early to force a reload.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    i_2<Reply<List<UserInfoEntity>>> getUsers(i_2<List<UserInfoEntity>> users, DynamicKey userPage, EvictProvider evictProvider);

    /**
     * Same rule, keyed by type.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    i_2<Reply<List<MenuInfoEntity>>> getMenus(i_2<List<MenuInfoEntity>> menus, DynamicKey type, EvictProvider evictProvider);

    /**
     * Same rule, keyed by type.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    i_2<Reply<List<WeightGoodsConfig>>> getWeightGoodsConfigs(i_2<List<WeightGoodsConfig>> weightGoodsConfigs, DynamicKey type, EvictProvider evictProvider);
}
