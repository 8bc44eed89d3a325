package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.entity.WareHouseEntity;

/**
 * The module builds a new ArrayList per call, so every get() returns a distinct empty warehouse
 * list.
 */
public final class WareHouseListFactory implements Factory<List<WareHouseEntity>> {
    private final WarehouseListModule module;

    @Override
    public List<WareHouseEntity> get() {
        return provideWareHouseList();
    }

    public WareHouseListFactory(WarehouseListModule module) {
        this.module = module;
    }

    /**
     * A null result throws NullPointerException with the message below.
     */
    public List<WareHouseEntity> provideWareHouseList() {
        return Preconditions.checkNotNull(module.provideWareHouseList(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WareHouseListFactory create(WarehouseListModule module) {
        return new WareHouseListFactory(module);
    }
}
