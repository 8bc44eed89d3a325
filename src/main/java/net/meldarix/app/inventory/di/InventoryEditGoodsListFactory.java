/*
 * Supplies the goods list for the inventory edit screen; provideGoodInfoList() returns
 * InventoryEditModule.newGoodInfoList(), a new empty ArrayList of GoodInfoEntity, after a null
 * check.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import net.meldarix.app.inventory.entity.GoodInfoEntity;

public final class InventoryEditGoodsListFactory implements Factory<ArrayList<GoodInfoEntity>> {
    private final InventoryEditModule module;

    /**
     * Every call produces a separate empty list, so sharing one list between consumers relies on
     * whatever caching surrounds this factory.
     */
    @Override public ArrayList<GoodInfoEntity> get() {
        return provideGoodInfoList();
    }

    public InventoryEditGoodsListFactory(InventoryEditModule module) {
        this.module = module;
    }

    public ArrayList<GoodInfoEntity> provideGoodInfoList() {
        ArrayList<GoodInfoEntity> result = module.newGoodInfoList();
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryEditGoodsListFactory create(InventoryEditModule module) {
        return new InventoryEditGoodsListFactory(module);
    }
}
