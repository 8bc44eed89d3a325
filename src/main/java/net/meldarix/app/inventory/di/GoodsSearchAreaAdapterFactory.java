/*
 * Produces a second AreaCategoryAdapter for the goods search screen, taking the area list from the
 * provider and passing it to GoodsSearchModule.createAreaAdapter. That module method builds a new
 * adapter over the given list exactly as createAdapter does, so this factory and
 * GoodsSearchAdapterFactory differ only in which module method they call.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.List;

import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;

public final class GoodsSearchAreaAdapterFactory implements Factory<AreaCategoryAdapter> {
    private final GoodsSearchModule module;
    private final Provider<List<WareHouseEntity.AreaBean>> provider;

    @Override public AreaCategoryAdapter get() {
        return provideSearchAreaAdapter();
    }

    public  GoodsSearchAreaAdapterFactory(GoodsSearchModule module, Provider<List<WareHouseEntity.AreaBean>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public AreaCategoryAdapter provideSearchAreaAdapter() {
        // The list is passed through untouched; no filtering or copying happens in this factory or
        // in the module method.
        AreaCategoryAdapter result = module.createAreaAdapter(provider.get());
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GoodsSearchAreaAdapterFactory create(GoodsSearchModule module, Provider<List<WareHouseEntity.AreaBean>> provider) {
        return new GoodsSearchAreaAdapterFactory(module, provider);
    }
}
