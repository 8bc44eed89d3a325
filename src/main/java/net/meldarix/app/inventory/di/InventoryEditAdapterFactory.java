/*
 * Creates an InventoryEditAdapter for the inventory edit screen from an ArrayList of
 * GoodInfoEntity supplied by the provider, using InventoryEditModule.createAdapter. The ArrayList
 * type matches what InventoryEditGoodsListFactory yields and what the module method accepts.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.ArrayList;

import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryEditAdapter;

public final class InventoryEditAdapterFactory implements Factory<InventoryEditAdapter> {
    private final InventoryEditModule module;
    private final Provider<ArrayList<GoodInfoEntity>> provider;

    @Override public InventoryEditAdapter get() {
        return provideEditAdapter();
    }

    public InventoryEditAdapterFactory(InventoryEditModule module, Provider<ArrayList<GoodInfoEntity>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public InventoryEditAdapter provideEditAdapter() {
        // Each call reads the provider again and builds a new adapter; the list is passed to the
        // constructor as is, without copying.
        InventoryEditAdapter result = module.createAdapter(provider.get());
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryEditAdapterFactory create(InventoryEditModule module, Provider<ArrayList<GoodInfoEntity>> provider) {
        return new InventoryEditAdapterFactory(module, provider);
    }
}
