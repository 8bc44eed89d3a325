/*
 * Supplies the area list that the goods search adapter factories consume; provideAreaList() asks
 * GoodsSearchModule.newAreaList(), which returns a new empty ArrayList on every call, so each
 * get() yields a distinct, empty, mutable list.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import net.meldarix.app.inventory.entity.WareHouseEntity;

public final class GoodsSearchAreasFactory implements Factory<List<WareHouseEntity.AreaBean>> {
    private final GoodsSearchModule module;

    /**
     * Callers wanting one shared list depend on scoping outside this class, since nothing here
     * caches.
     */
    @Override public List<WareHouseEntity.AreaBean> get() {
        return provideAreaList();
    }

    public GoodsSearchAreasFactory(GoodsSearchModule module) {
        this.module = module;
    }

    public List<WareHouseEntity.AreaBean> provideAreaList() {
        List<WareHouseEntity.AreaBean> result = module.newAreaList();
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GoodsSearchAreasFactory create(GoodsSearchModule module) {
        return new GoodsSearchAreasFactory(module);
    }
}
