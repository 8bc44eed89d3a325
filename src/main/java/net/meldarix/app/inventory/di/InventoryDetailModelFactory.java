/*
 * get() resolves the detail screen's model in two steps inside provideDetailModel(): it asks the
 * provider for an InventoryDetailModel, then lets InventoryDetailModule narrow it to the contract
 * type. Only the module and provider are kept, so both steps rerun on every call.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.InventoryDetailContract;
import net.meldarix.app.inventory.mvp.model.InventoryDetailModel;

/**
 * Exposes InventoryDetailModel as InventoryDetailContract.InventoryDetailModel through the module's pass-through
 * provideModel.
 */
public final class InventoryDetailModelFactory implements Factory<InventoryDetailContract.InventoryDetailModel> {
    private final InventoryDetailModule module;
    private final Provider<InventoryDetailModel> provider;

    @Override public InventoryDetailContract.InventoryDetailModel get() {
        return provideDetailModel();
    }

    public InventoryDetailModelFactory(InventoryDetailModule module, Provider<InventoryDetailModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    public InventoryDetailContract.InventoryDetailModel provideDetailModel() {
        // Because provideModel returns its argument, a null from the provider reaches the check
        // below, which turns it into a NullPointerException carrying the message.
        InventoryDetailContract.InventoryDetailModel result = module.provideModel(provider.get());
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryDetailModelFactory create(InventoryDetailModule module, Provider<InventoryDetailModel> provider) {
        return new InventoryDetailModelFactory(module, provider);
    }
}
