/*
 * provideEditModel() does the work behind get(): it pulls an InventoryEditModel from the provider,
 * passes it to InventoryEditModule.provideModel for the contract type, and null-checks the result.
 * The factory holds just the module and provider, so every call repeats all three steps.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.InventoryEditContract;
import net.meldarix.app.inventory.mvp.model.InventoryEditModel;

/**
 * Exposes InventoryEditModel as InventoryEditContract.InventoryEditModel. The module passes it through
 * unchanged.
 */
public final class InventoryEditModelFactory implements Factory<InventoryEditContract.InventoryEditModel> {
    private final InventoryEditModule module;
    private final Provider<InventoryEditModel> provider;

    @Override public InventoryEditContract.InventoryEditModel get() {
        return provideEditModel();
    }

    public InventoryEditModelFactory(InventoryEditModule module, Provider<InventoryEditModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    public InventoryEditContract.InventoryEditModel provideEditModel() {
        // The provider is read on each call, so whether this yields one shared model or a new one
        // each time depends on how that provider is bound.
        InventoryEditContract.InventoryEditModel result = module.provideModel(provider.get());
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryEditModelFactory create(InventoryEditModule module, Provider<InventoryEditModel> provider) {
        return new InventoryEditModelFactory(module, provider);
    }
}
