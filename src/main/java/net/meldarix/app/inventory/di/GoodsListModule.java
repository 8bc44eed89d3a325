/*
 * Supplies the single-warehouse screen's bindings: its view, the GoodsListModel widened to the
 * SingleWarehouse contract, a GoodsAdapter over a List<GoodInfoEntity>, and a new empty list on
 * each provideGoodsList call.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.contract.SingleWarehouseContract;
import net.meldarix.app.inventory.mvp.model.GoodsListModel;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodsAdapter;

public class GoodsListModule {

    private SingleWarehouseContract.SingleWarehouseView view;

    public GoodsListModule(SingleWarehouseContract.SingleWarehouseView view) {
        this.view = view;
    }

    SingleWarehouseContract.SingleWarehouseView getView() {
        return this.view;
    }

    SingleWarehouseContract.SingleWarehouseModel provideModel(GoodsListModel model) {
        return model;
    }

    /**
     * The given list goes straight into the adapter; which list instance that is depends on how
     * the component calls provideGoodsList.
     */
    GoodsAdapter provideAdapter(List<GoodInfoEntity> goodsList) {
        return new GoodsAdapter(goodsList);
    }

    List<GoodInfoEntity> provideGoodsList() {
        return new ArrayList<>();
    }
}
