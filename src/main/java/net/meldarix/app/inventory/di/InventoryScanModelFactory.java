/*
 * Binds the scan-and-add model contract for Dagger: a concrete InventoryScanAddModel comes from
 * the injected provider and passes unchanged through InventoryScanAddModule.provideModel, so the
 * contract resolves to the provider's instance.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.InventoryScanAddContract;
import net.meldarix.app.inventory.mvp.model.InventoryScanAddModel;

public final class InventoryScanModelFactory implements Factory<InventoryScanAddContract.InventoryScanAddModel> {
    private final InventoryScanAddModule module;

    /**
     * Consulted on every get(); this factory keeps no model, so sharing depends only on the
     * provider's scoping.
     */
    private final Provider<InventoryScanAddModel> provider;

    public InventoryScanModelFactory(InventoryScanAddModule module, Provider<InventoryScanAddModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public InventoryScanAddContract.InventoryScanAddModel get() {
        return provideModel();
    }

    public InventoryScanAddContract.InventoryScanAddModel provideModel() {
        // The provider runs before the module; a null model fails here with a NullPointerException
        // carrying the message below instead of being injected.
        return Preconditions.checkNotNull(module.provideModel(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryScanModelFactory create(InventoryScanAddModule module, Provider<InventoryScanAddModel> provider) {
        return new InventoryScanModelFactory(module, provider);
    }
}
