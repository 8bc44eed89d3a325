/*
 * Provides an ArrayList of GoodInfoEntity through InventoryScanAddModule.provideDataList, which
 * creates a new empty ArrayList on each call, so every get() returns its own empty, mutable list.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import net.meldarix.app.inventory.entity.GoodInfoEntity;

public final class InventoryScanDataFactory implements Factory<ArrayList<GoodInfoEntity>> {
    private final InventoryScanAddModule module;

    public InventoryScanDataFactory(InventoryScanAddModule module) {
        this.module = module;
    }

    @Override
    public ArrayList<GoodInfoEntity> get() {
        return provideDataList();
    }

    public ArrayList<GoodInfoEntity> provideDataList() {
        // The module shown never returns null, so the check only guards the non-null contract if
        // provideDataList changes.
        return Preconditions.checkNotNull(module.provideDataList(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryScanDataFactory create(InventoryScanAddModule module) {
        return new InventoryScanDataFactory(module);
    }
}
