/*
 * Exposes the InventoryEditView stored in InventoryEditModule; get() forwards to
 * provideEditView(), which reads module.getView() each time and null-checks it.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.InventoryEditContract;

public final class InventoryEditViewFactory implements Factory<InventoryEditContract.InventoryEditView> {
    private final InventoryEditModule module;

    @Override public InventoryEditContract.InventoryEditView get() {
        return provideEditView();
    }

    public InventoryEditViewFactory(InventoryEditModule module) {
        this.module = module;
    }

    public InventoryEditContract.InventoryEditView provideEditView() {
        InventoryEditContract.InventoryEditView result = module.getView();
        // A null view passed to InventoryEditModule surfaces here as a NullPointerException with
        // this message when the view is requested.
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryEditViewFactory create(InventoryEditModule module) {
        return new InventoryEditViewFactory(module);
    }
}
