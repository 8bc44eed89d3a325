/*
 * Holds the warehouse filter view given at construction and supplies the warehouse list bindings:
 * that view, new empty lists, adapters wrapped around a given list, and the model typed as
 * WareHouseFilterContract.WareHouseFilterModel. Its methods are package-private and are reached
 * through the factories of this package.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.ShopFilterEntity;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.WareHouseFilterContract;
import net.meldarix.app.inventory.mvp.model.WarehouseListModel;
import net.meldarix.app.inventory.mvp.ui.adapter.ShopFilterAdapter2;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseAdapter2;

public class WarehouseListModule {

    /**
     * Not checked for null here; WarehouseListViewFactory rejects a null view when it is injected.
     */
    private WareHouseFilterContract.WareHouseFilterView view;

    public WarehouseListModule(WareHouseFilterContract.WareHouseFilterView view) {
        this.view = view;
    }

    WareHouseFilterContract.WareHouseFilterView getView(){
        return this.view;
    }

    /**
     * Returns a new empty list on each call, so an adapter built from one call never sees a list
     * returned by another.
     */
    List<WareHouseEntity> provideWareHouseList(){
        return new ArrayList<>();
    }

    WarehouseAdapter2 provideWareHouseAdapter(List<WareHouseEntity> list){
        return new WarehouseAdapter2(list);
    }

    ShopFilterAdapter2 provideShopFilterAdapter(List<ShopFilterEntity> list){
        return new ShopFilterAdapter2(list);
    }

    /**
     * Each call creates a new empty list, so the filter adapter and its filler must receive the
     * same instance to stay in step.
     */
    List<ShopFilterEntity> provideShopFilterList(){
        return new ArrayList<>();
    }

    /**
     * Returns the argument unchanged, so the contract-typed binding is the very WarehouseListModel
     * given; null passes through.
     */
    WareHouseFilterContract.WareHouseFilterModel bindPresenter(WarehouseListModel warehouseListModel){
        return warehouseListModel;
    }

}
