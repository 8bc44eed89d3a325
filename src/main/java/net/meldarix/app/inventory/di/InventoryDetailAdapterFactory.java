/*
 * Builds an InventoryDetailAdapter for the inventory detail screen from a list of detail beans
 * taken from the provider, through InventoryDetailModule.createAdapter. The factory stores only
 * the module and provider, so every get() asks the provider for the list and constructs a new
 * adapter.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.InventoryDetailEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryDetailAdapter;

public final class InventoryDetailAdapterFactory implements Factory<InventoryDetailAdapter> {
    private final InventoryDetailModule module;
    private final Provider<List<InventoryDetailEntity.ListBean>> provider;

    @Override public InventoryDetailAdapter get() {
        return provideDetailAdapter();
    }

    public InventoryDetailAdapterFactory(InventoryDetailModule module, Provider<List<InventoryDetailEntity.ListBean>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public InventoryDetailAdapter provideDetailAdapter() {
        // The provider's list reaches the adapter constructor unchanged; no filtering or copying
        // happens here or in the module.
        InventoryDetailAdapter result = module.createAdapter(provider.get());
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryDetailAdapterFactory create(InventoryDetailModule module, Provider<List<InventoryDetailEntity.ListBean>> provider) {
        return new InventoryDetailAdapterFactory(module, provider);
    }
}
