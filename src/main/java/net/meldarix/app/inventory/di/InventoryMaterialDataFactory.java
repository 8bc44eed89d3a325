/*
 * Provides a List of MateriaBatch through InventoryMaterialStorageModule.provideDataList, which
 * returns a new empty ArrayList each call, so every get() hands out a separate, mutable, empty
 * list.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import net.meldarix.app.inventory.entity.MateriaBatch;

public final class InventoryMaterialDataFactory implements Factory<List<MateriaBatch>> {
    private final InventoryMaterialStorageModule module;

    public InventoryMaterialDataFactory(InventoryMaterialStorageModule module) {
        this.module = module;
    }

    @Override
    public List<MateriaBatch> get() {
        return provideDataList();
    }

    public List<MateriaBatch> provideDataList() {
        // The module shown never returns null, so this check only guards the non-null contract if
        // provideDataList changes.
        return Preconditions.checkNotNull(module.provideDataList(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryMaterialDataFactory create(InventoryMaterialStorageModule module) {
        return new InventoryMaterialDataFactory(module);
    }
}
