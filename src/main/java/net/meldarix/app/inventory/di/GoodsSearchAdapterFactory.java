/*
 * Builds an AreaCategoryAdapter for the goods search screen from the area list supplied by the
 * provider, via GoodsSearchModule.createAdapter. It has the same inputs as
 * GoodsSearchAreaAdapterFactory, which calls createAreaAdapter instead; both module methods wrap
 * the given list in a new adapter.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.List;

import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;

public final class GoodsSearchAdapterFactory implements Factory<AreaCategoryAdapter> {
    private final GoodsSearchModule module;
    private final Provider<List<WareHouseEntity.AreaBean>> provider;

    @Override public AreaCategoryAdapter get() {
        return provideSearchAdapter();
    }

    public GoodsSearchAdapterFactory(GoodsSearchModule module, Provider<List<WareHouseEntity.AreaBean>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public AreaCategoryAdapter provideSearchAdapter() {
        // Each call builds a new adapter over whichever list instance the provider returns at that
        // moment.
        AreaCategoryAdapter result = module.createAdapter(provider.get());
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GoodsSearchAdapterFactory create(GoodsSearchModule module, Provider<List<WareHouseEntity.AreaBean>> provider) {
        return new GoodsSearchAdapterFactory(module, provider);
    }
}
