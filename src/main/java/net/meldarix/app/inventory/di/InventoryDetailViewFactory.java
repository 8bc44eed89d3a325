/*
 * Exposes the InventoryDetailView held by InventoryDetailModule; get() delegates to
 * provideDetailView(), which reads module.getView() on every call and null-checks it.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.InventoryDetailContract;

public final class InventoryDetailViewFactory implements Factory<InventoryDetailContract.InventoryDetailView> {
    private final InventoryDetailModule module;

    @Override public InventoryDetailContract.InventoryDetailView get() {
        return provideDetailView();
    }

    public InventoryDetailViewFactory(InventoryDetailModule module) {
        this.module = module;
    }

    public InventoryDetailContract.InventoryDetailView provideDetailView() {
        InventoryDetailContract.InventoryDetailView result = module.getView();
        // A module built with a null view makes this line throw a NullPointerException with the
        // message, so the error shows when the view is requested.
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryDetailViewFactory create(InventoryDetailModule module) {
        return new InventoryDetailViewFactory(module);
    }
}
