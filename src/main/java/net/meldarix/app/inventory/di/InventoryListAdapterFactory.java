/*
 * Builds the inventory list adapter by fetching a List of InventoryList.ListBean from the injected
 * provider and passing it to InventoryListModule.provideListAdapter, which wraps that list in a
 * new InventoryListAdapter, so each get() yields a distinct adapter.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.model.entity.InventoryList;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryListAdapter;

public final class InventoryListAdapterFactory implements Factory<InventoryListAdapter> {
    private final InventoryListModule module;

    /**
     * Supplies the backing list that the adapter is built around; it is asked once on every
     * adapter request.
     */
    private final Provider<List<InventoryList.ListBean>> provider;

    public InventoryListAdapterFactory(InventoryListModule module, Provider<List<InventoryList.ListBean>> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public InventoryListAdapter get() {
        return provideListAdapter();
    }

    public InventoryListAdapter provideListAdapter() {
        // The list is fetched first and then given to the module; a null adapter would raise a
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(module.provideListAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryListAdapterFactory create(InventoryListModule module, Provider<List<InventoryList.ListBean>> provider) {
        return new InventoryListAdapterFactory(module, provider);
    }
}
