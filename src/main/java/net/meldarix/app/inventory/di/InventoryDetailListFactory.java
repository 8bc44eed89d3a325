/*
 * Supplies the detail list for the inventory detail screen; provideDetailList() returns
 * InventoryDetailModule.newDetailList(), a new empty ArrayList, after a null check.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.InventoryDetailEntity;

public final class InventoryDetailListFactory implements Factory<List<InventoryDetailEntity.ListBean>> {
    private final InventoryDetailModule module;

    /**
     * Each get() call yields a distinct empty list, so two injection points receive separate lists
     * unless the injector caches the result.
     */
    @Override public List<InventoryDetailEntity.ListBean> get() {
        return provideDetailList();
    }

    public InventoryDetailListFactory(InventoryDetailModule module) {
        this.module = module;
    }

    public List<InventoryDetailEntity.ListBean> provideDetailList() {
        List<InventoryDetailEntity.ListBean> result = module.newDetailList();
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryDetailListFactory create(InventoryDetailModule module) {
        return new InventoryDetailListFactory(module);
    }
}
