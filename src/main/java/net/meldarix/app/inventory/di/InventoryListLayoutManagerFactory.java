/*
 * Supplies the inventory list's RecyclerView.LayoutManager via
 * InventoryListModule.provideLayoutManager, which builds a new LinearLayoutManager from the view's
 * context on each call.
 */
package net.meldarix.app.inventory.di;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InventoryListLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
    private final InventoryListModule module;

    public InventoryListLayoutManagerFactory(InventoryListModule module) {
        this.module = module;
    }

    @Override
    public RecyclerView.LayoutManager get() {
        return provideLayoutManager();
    }

    public RecyclerView.LayoutManager provideLayoutManager() {
        // A fresh manager on every get() matters because RecyclerView rejects a LayoutManager that
        // is already attached to another RecyclerView; the module's view must be non-null here.
        return Preconditions.checkNotNull(module.provideLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryListLayoutManagerFactory create(InventoryListModule module) {
        return new InventoryListLayoutManagerFactory(module);
    }
}
