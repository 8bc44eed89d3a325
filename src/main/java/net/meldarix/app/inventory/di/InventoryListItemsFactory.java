/*
 * Provides a List of InventoryList.ListBean through InventoryListModule.provideListItems, which
 * creates a new empty ArrayList per call, so every get() returns its own empty, mutable list and
 * nothing is shared between calls.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.InventoryList;

public final class InventoryListItemsFactory implements Factory<List<InventoryList.ListBean>> {
    private final InventoryListModule module;

    public InventoryListItemsFactory(InventoryListModule module) {
        this.module = module;
    }

    @Override
    public List<InventoryList.ListBean> get() {
        return provideListItems();
    }

    public List<InventoryList.ListBean> provideListItems() {
        // The module shown never returns null here, so the check only guards the non-null contract
        // against later changes to provideListItems.
        return Preconditions.checkNotNull(module.provideListItems(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryListItemsFactory create(InventoryListModule module) {
        return new InventoryListItemsFactory(module);
    }
}
