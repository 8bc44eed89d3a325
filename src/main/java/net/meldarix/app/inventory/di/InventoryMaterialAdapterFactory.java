/*
 * Builds a MaterialBatchAdapter by fetching a List of MateriaBatch from the injected provider and
 * passing it to InventoryMaterialStorageModule.provideAdapter, which wraps that list in a new
 * adapter, so every get() returns a separate adapter.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialBatchAdapter;

public final class InventoryMaterialAdapterFactory implements Factory<MaterialBatchAdapter> {
    private final InventoryMaterialStorageModule module;

    /**
     * Asked for a list on each adapter request; the adapter is built around exactly the list
     * object this returns.
     */
    private final Provider<List<MateriaBatch>> provider;

    public InventoryMaterialAdapterFactory(InventoryMaterialStorageModule module, Provider<List<MateriaBatch>> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public MaterialBatchAdapter get() {
        return provideAdapter();
    }

    public MaterialBatchAdapter provideAdapter() {
        // The provider is read first, then the module; a null adapter fails here with a
        // NullPointerException and the message below.
        return Preconditions.checkNotNull(module.provideAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryMaterialAdapterFactory create(InventoryMaterialStorageModule module, Provider<List<MateriaBatch>> provider) {
        return new InventoryMaterialAdapterFactory(module, provider);
    }
}
