/*
 * Exposes the view stored in WarehouseListModule as the
 * WareHouseFilterContract.WareHouseFilterView binding, reading module.getView on each get.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.contract.WareHouseFilterContract;

public final class WarehouseListViewFactory implements Factory<WareHouseFilterContract.WareHouseFilterView> {
    private final WarehouseListModule module;

    @Override
    public WareHouseFilterContract.WareHouseFilterView get() {
        return provideView();
    }

    public WarehouseListViewFactory(WarehouseListModule module) {
        this.module = module;
    }

    public WareHouseFilterContract.WareHouseFilterView provideView() {
        // The module stores whatever its constructor got, null included; a null view throws a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WarehouseListViewFactory create(WarehouseListModule module) {
        return new WarehouseListViewFactory(module);
    }
}
