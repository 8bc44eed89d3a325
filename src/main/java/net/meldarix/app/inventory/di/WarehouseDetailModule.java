/*
 * Binds the GoodsListContract pieces: the view from the constructor, two new empty lists
 * (MateriaDetail and GoodInfoEntity), one adapter over each list, and the contract model mapped to
 * WarehouseDetailModel. Each adapter method takes its list as a parameter, so the list binding is
 * resolved before the adapter is built.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import dagger.Module;
import dagger.Provides;

import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.contract.GoodsListContract;
import net.meldarix.app.inventory.mvp.model.WarehouseDetailModel;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterielAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseGoodsAdapter;

@Module
public class WarehouseDetailModule {

    private GoodsListContract.GoodsListView view;

    public WarehouseDetailModule(GoodsListContract.GoodsListView view) {
        this.view = view;
    }

    @Provides
    GoodsListContract.GoodsListView getView() {
        return this.view;
    }

    @Provides
    List<MateriaDetail> provideMateriaList() {
        return new ArrayList<>();
    }

    /**
     * Receives the list resolved for List<MateriaDetail>; from provideMateriaList() it starts with
     * zero entries.
     */
    @Provides
    MaterielAdapter provideMateriaAdapter(List<MateriaDetail> entities) {
        return new MaterielAdapter(entities);
    }

    @Provides
    List<GoodInfoEntity> provideGoodsList() {
        return new ArrayList<>();
    }

    /**
     * Receives the list resolved for List<GoodInfoEntity>; from provideGoodsList() it starts with
     * zero entries.
     */
    @Provides
    WarehouseGoodsAdapter provideGoodsAdapter(List<GoodInfoEntity> entities) {
        return new WarehouseGoodsAdapter(entities);
    }

    /**
     * Maps the contract interface to the concrete WarehouseDetailModel and returns it unchanged.
     */
    @Provides
    GoodsListContract.GoodsListModel provideModel(WarehouseDetailModel model) {
        return model;
    }
}
