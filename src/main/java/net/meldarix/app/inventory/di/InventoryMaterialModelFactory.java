/*
 * Binds the material storage model contract for Dagger: a concrete InventoryMaterialStorageModel
 * comes from the injected provider and passes unchanged through
 * InventoryMaterialStorageModule.provideModel, so the contract resolves to whatever instance the
 * provider supplies.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.InventoryMaterialStorageContract;
import net.meldarix.app.inventory.mvp.model.InventoryMaterialStorageModel;

public final class InventoryMaterialModelFactory implements Factory<InventoryMaterialStorageContract.InventoryMaterialStorageModel> {
    private final InventoryMaterialStorageModule module;

    /**
     * Consulted on every get(); this factory holds no earlier model, so whether callers share one
     * depends only on the provider's scoping.
     */
    private final Provider<InventoryMaterialStorageModel> provider;

    public InventoryMaterialModelFactory(InventoryMaterialStorageModule module, Provider<InventoryMaterialStorageModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public InventoryMaterialStorageContract.InventoryMaterialStorageModel get() {
        return provideModel();
    }

    public InventoryMaterialStorageContract.InventoryMaterialStorageModel provideModel() {
        // provider.get() runs before the module call, and a null result is rejected with a
        // NullPointerException carrying the message below rather than being injected.
        return Preconditions.checkNotNull(module.provideModel(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryMaterialModelFactory create(InventoryMaterialStorageModule module, Provider<InventoryMaterialStorageModel> provider) {
        return new InventoryMaterialModelFactory(module, provider);
    }
}
