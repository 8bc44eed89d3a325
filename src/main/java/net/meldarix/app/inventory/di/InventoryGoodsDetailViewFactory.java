/*
 * Hands Dagger the goods-with-material detail view returned by InventoryLogModule.getView(); get()
 * and provideGoodsDetailView() share this path, and each call asks the module again instead of
 * caching the result.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.InventoryGoodsWithMaterialDetailContract;

public final class InventoryGoodsDetailViewFactory implements Factory<InventoryGoodsWithMaterialDetailContract.InventoryGoodsWithMaterialDetailView> {
    private final InventoryLogModule module;

    public InventoryGoodsDetailViewFactory(InventoryLogModule module) {
        this.module = module;
    }

    @Override
    public InventoryGoodsWithMaterialDetailContract.InventoryGoodsWithMaterialDetailView get() {
        return provideGoodsDetailView();
    }

    public InventoryGoodsWithMaterialDetailContract.InventoryGoodsWithMaterialDetailView provideGoodsDetailView() {
        // If getView() returns null, this throws a NullPointerException with the message below at
        // injection time, so the failure shows up before any later use of the view.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryGoodsDetailViewFactory create(InventoryLogModule module) {
        return new InventoryGoodsDetailViewFactory(module);
    }
}
