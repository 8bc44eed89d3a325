/*
 * Provides a List of OperationRecord through InventoryListModule.provideListData, which returns a
 * new empty ArrayList on each call, so every get() gives a separate, mutable, empty list.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import net.meldarix.app.inventory.mvp.ui.utils.OperationRecord;

public final class InventoryListDataFactory implements Factory<List<OperationRecord>> {
    private final InventoryListModule module;

    public InventoryListDataFactory(InventoryListModule module) {
        this.module = module;
    }

    @Override
    public List<OperationRecord> get() {
        return provideListData();
    }

    public List<OperationRecord> provideListData() {
        // With the module as shown the value is never null, so this check holds the non-null
        // contract in place if provideListData is later changed.
        return Preconditions.checkNotNull(module.provideListData(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryListDataFactory create(InventoryListModule module) {
        return new InventoryListDataFactory(module);
    }
}
