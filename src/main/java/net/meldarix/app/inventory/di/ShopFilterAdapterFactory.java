/*
 * Builds a ShopFilterAdapter2 by passing the list of ShopFilterEntity from its provider to
 * WarehouseListModule.provideShopFilterAdapter. That method constructs a new adapter around the
 * list, so each get yields a new adapter tied to the list returned at that call.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.meldarix.app.inventory.entity.ShopFilterEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ShopFilterAdapter2;

public final class ShopFilterAdapterFactory implements Factory<ShopFilterAdapter2> {
    private final WarehouseListModule module;
    /**
     * With WarehouseListModule this list starts empty; the adapter only sees entries added to that
     * same instance.
     */
    private final Provider<List<ShopFilterEntity>> provider;

    @Override
    public ShopFilterAdapter2 get() {
        return provideShopFilterAdapter();
    }

    public ShopFilterAdapterFactory(WarehouseListModule module, Provider<List<ShopFilterEntity>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public ShopFilterAdapter2 provideShopFilterAdapter() {
        // The shown module always returns a newly constructed adapter, so this check passes.
        return Preconditions.checkNotNull(module.provideShopFilterAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ShopFilterAdapterFactory create(WarehouseListModule module, Provider<List<ShopFilterEntity>> provider) {
        return new ShopFilterAdapterFactory(module, provider);
    }
}
