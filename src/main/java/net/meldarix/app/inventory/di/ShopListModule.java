/*
 * Supplies the ShopAreaContract pieces: the view given at construction, a new empty area list, a
 * new empty String-keyed ShopInfo map, an adapter over the area list, and the contract model bound
 * to ShopListModel. The adapter depends on the list binding, so the injector resolves
 * provideAreas() or its equivalent before provideAdapter().
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dagger.Module;
import dagger.Provides;

import net.meldarix.app.inventory.entity.ShopInfo;
import net.meldarix.app.inventory.mvp.contract.ShopAreaContract;
import net.meldarix.app.inventory.mvp.model.ShopListModel;
import net.meldarix.app.inventory.mvp.model.entity.ShopArea;
import net.meldarix.app.inventory.mvp.ui.adapter.ShopAreaAdapter;

@Module
public class ShopListModule {

    private ShopAreaContract.ShopAreaView view;

    public ShopListModule(ShopAreaContract.ShopAreaView view) {
        this.view = view;
    }

    @Provides
    ShopAreaContract.ShopAreaView getView() {
        return this.view;

    }


    @Provides
    List<ShopArea> provideAreas() {
        return new ArrayList<>();
    }

    /**
     * Nothing in this module reads the map; it serves whoever injects Map<String,ShopInfo>, and
     * each call starts with zero entries.
     */
    @Provides
    Map<String,ShopInfo> provideShopMap() {
        return new HashMap<>();
    }

    /**
     * Receives the list resolved for List<ShopArea>, which provideAreas() creates empty.
     */
    @Provides
    ShopAreaAdapter provideAdapter(List<ShopArea> areas) {
        return new ShopAreaAdapter(areas);
    }

    @Provides
    ShopAreaContract.ShopAreaModel provideModel(ShopListModel model) {
        return model;
    }
}
