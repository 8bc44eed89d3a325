/*
 * Builds a WarehouseGoodsAdapter by passing the list of GoodInfoEntity from its provider to
 * WarehouseDetailModule.provideGoodsAdapter. Both the provider and the module are called again on
 * each get, so nothing here keeps one adapter across calls.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseGoodsAdapter;

public final class WarehouseGoodsAdapterFactory implements Factory<WarehouseGoodsAdapter> {
    private final WarehouseDetailModule module;
    /**
     * The adapter follows changes to its list only if this provider returns the same instance that
     * other code fills.
     */
    private final Provider<List<GoodInfoEntity>> provider;

    @Override
    public WarehouseGoodsAdapter get() {
        return provideGoodInfoAdapter();
    }

    public WarehouseGoodsAdapterFactory(WarehouseDetailModule module, Provider<List<GoodInfoEntity>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public WarehouseGoodsAdapter provideGoodInfoAdapter() {
        // A null adapter from the module makes checkNotNull throw a NullPointerException with this
        // message rather than injecting null.
        return Preconditions.checkNotNull(module.provideGoodsAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WarehouseGoodsAdapterFactory create(WarehouseDetailModule module, Provider<List<GoodInfoEntity>> provider) {
        return new WarehouseGoodsAdapterFactory(module, provider);
    }
}
