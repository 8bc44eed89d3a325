/*
 * Builds the InventoryDraftAdapter by fetching a List of OperationRecord from the injected
 * provider and passing it to InventoryListModule.provideListDataAdapter, which wraps that list in
 * a new adapter, so every get() produces a separate adapter instance.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.ui.adapter.InventoryDraftAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.OperationRecord;

public final class InventoryListDataAdapterFactory implements Factory<InventoryDraftAdapter> {
    private final InventoryListModule module;

    /**
     * Asked for a list on every adapter request, so the adapter ends up holding whatever list
     * object this provider hands back at that moment.
     */
    private final Provider<List<OperationRecord>> provider;

    public InventoryListDataAdapterFactory(InventoryListModule module, Provider<List<OperationRecord>> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public InventoryDraftAdapter get() {
        return provideListDataAdapter();
    }

    public InventoryDraftAdapter provideListDataAdapter() {
        // The provider runs before the module method; a null adapter from the module fails here
        // with a NullPointerException and the message below.
        return Preconditions.checkNotNull(module.provideListDataAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryListDataAdapterFactory create(InventoryListModule module, Provider<List<OperationRecord>> provider) {
        return new InventoryListDataAdapterFactory(module, provider);
    }
}
