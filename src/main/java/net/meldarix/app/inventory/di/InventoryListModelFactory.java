/*
 * Binds the inventory list model contract for Dagger by taking a concrete InventoryListModel from
 * the injected provider and returning it through InventoryListModule.provideModel, which passes it
 * back unchanged, so the contract resolves to whatever instance the provider gives.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.InventoryListContract;
import net.meldarix.app.inventory.mvp.model.InventoryListModel;

public final class InventoryListModelFactory implements Factory<InventoryListContract.InventoryListModel> {
    private final InventoryListModule module;

    /**
     * Consulted on every get(); this factory keeps no reference to earlier models, so sharing
     * depends only on the provider.
     */
    private final Provider<InventoryListModel> provider;

    public InventoryListModelFactory(InventoryListModule module, Provider<InventoryListModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public InventoryListContract.InventoryListModel get() {
        return provideModel();
    }

    public InventoryListContract.InventoryListModel provideModel() {
        // A null model would be rejected here with a NullPointerException and the message below
        // instead of being injected.
        return Preconditions.checkNotNull(module.provideModel(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryListModelFactory create(InventoryListModule module, Provider<InventoryListModel> provider) {
        return new InventoryListModelFactory(module, provider);
    }
}
