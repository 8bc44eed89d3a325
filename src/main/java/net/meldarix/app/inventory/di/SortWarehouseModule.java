/*
 * Binds the WareHouseContract pieces for sorting: the view from the constructor, a new empty
 * warehouse list, a WarehouseSortAdapter over that list, and the contract model mapped to
 * SortWarehouseModel. The adapter method takes the list as a parameter, so the list binding is
 * resolved before the adapter is built.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import dagger.Module;
import dagger.Provides;

import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.WareHouseContract;
import net.meldarix.app.inventory.mvp.model.SortWarehouseModel;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseSortAdapter;

@Module
public class SortWarehouseModule {

    private WareHouseContract.WareHouseView view;

    public SortWarehouseModule(WareHouseContract.WareHouseView view) {
        this.view = view;
    }

    @Provides
    WareHouseContract.WareHouseView getView() {
        return this.view;
    }

    @Provides
    List<WareHouseEntity> provideWarehouses() {
        return new ArrayList<>();
    }

    /**
     * Receives the list resolved for List<WareHouseEntity>; from provideWarehouses() it starts
     * with zero entries.
     */
    @Provides
    WarehouseSortAdapter provideAdapter(List<WareHouseEntity> entities) {
        return new WarehouseSortAdapter(entities);
    }

    @Provides
    WareHouseContract.WareHouseModel provideModel(SortWarehouseModel model) {
        return model;
    }
}
