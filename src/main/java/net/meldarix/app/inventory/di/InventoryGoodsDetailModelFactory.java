/*
 * Supplies Dagger with the goods-with-material detail model contract, taking a concrete
 * InventoryGoodsWithMaterialDetailModel from the injected provider and passing it through
 * InventoryLogModule.provideModel; get() and provideGoodsDetailModel() run the same path, and
 * create() is the static constructor used for wiring.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.InventoryGoodsWithMaterialDetailContract;
import net.meldarix.app.inventory.mvp.model.InventoryGoodsWithMaterialDetailModel;

public final class InventoryGoodsDetailModelFactory implements Factory<InventoryGoodsWithMaterialDetailContract.InventoryGoodsWithMaterialDetailModel> {
    private final InventoryLogModule module;

    /**
     * Asked for a concrete model on every get() call, so whether callers share one model depends
     * on this provider's own scoping; this factory caches nothing.
     */
    private final Provider<InventoryGoodsWithMaterialDetailModel> provider;

    public InventoryGoodsDetailModelFactory(InventoryLogModule module, Provider<InventoryGoodsWithMaterialDetailModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public InventoryGoodsWithMaterialDetailContract.InventoryGoodsWithMaterialDetailModel get() {
        return provideGoodsDetailModel();
    }

    public InventoryGoodsWithMaterialDetailContract.InventoryGoodsWithMaterialDetailModel provideGoodsDetailModel() {
        // The provider is read before the module is called, and a null from provideModel is turned
        // into a NullPointerException with the message below, so it never reaches an injection
        // site.
        return Preconditions.checkNotNull(module.provideModel(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryGoodsDetailModelFactory create(InventoryLogModule module, Provider<InventoryGoodsWithMaterialDetailModel> provider) {
        return new InventoryGoodsDetailModelFactory(module, provider);
    }
}
