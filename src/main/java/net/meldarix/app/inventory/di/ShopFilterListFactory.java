/*
 * Provides the list of ShopFilterEntity from WarehouseListModule.provideShopFilterList, which
 * creates a new empty list on each call. Separate get calls therefore give separate lists.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.entity.ShopFilterEntity;

public final class ShopFilterListFactory implements Factory<List<ShopFilterEntity>> {
    private final WarehouseListModule module;

    @Override
    public List<ShopFilterEntity> get() {
        return provideShopFilterList();
    }

    public ShopFilterListFactory(WarehouseListModule module) {
        this.module = module;
    }

    public List<ShopFilterEntity> provideShopFilterList() {
        // The shown module never returns null here; a null would throw a NullPointerException with
        // this message.
        return Preconditions.checkNotNull(module.provideShopFilterList(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ShopFilterListFactory create(WarehouseListModule module) {
        return new ShopFilterListFactory(module);
    }
}
