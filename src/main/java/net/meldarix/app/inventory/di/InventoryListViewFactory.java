/*
 * Hands Dagger the inventory list view returned by InventoryListModule.getView(), which is the
 * view passed to the module's constructor; each get() re-reads it and nothing is cached.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.InventoryListContract;

public final class InventoryListViewFactory implements Factory<InventoryListContract.InventoryListView> {
    private final InventoryListModule module;

    public InventoryListViewFactory(InventoryListModule module) {
        this.module = module;
    }

    @Override
    public InventoryListContract.InventoryListView get() {
        return provideView();
    }

    public InventoryListContract.InventoryListView provideView() {
        // A module constructed with a null view makes this throw a NullPointerException with the
        // message below.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryListViewFactory create(InventoryListModule module) {
        return new InventoryListViewFactory(module);
    }
}
