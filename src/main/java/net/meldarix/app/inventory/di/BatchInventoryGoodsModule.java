/*
 * Stores the goods view from the constructor and returns it from getView. The list method makes a
 * new empty list per call, and the adapter method passes the list it is given straight to a new
 * InventoryGoodsAdapter.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.mvp.contract.InventorGoodsContract;
import net.meldarix.app.inventory.mvp.model.BatchInventoryGoodsListModel;
import net.meldarix.app.inventory.mvp.model.entity.InventoryGoodsEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryGoodsAdapter;

/**
 * Supplies the view, goods list, adapter and model for batch inventory goods.
 * BatchInventoryGoodsListModel is exposed as InventorGoodsModel.
 */
public class BatchInventoryGoodsModule {

    private InventorGoodsContract.InventorGoodsView view;

    public BatchInventoryGoodsModule(InventorGoodsContract.InventorGoodsView view){
        this.view = view;
    }
    InventorGoodsContract.InventorGoodsView getView() {
        return view;
    }

    /**
     * Each call returns a fresh ArrayList, so callers never share state through this method.
     */
    List<InventoryGoodsEntity> provideGoodsList(){
        return new ArrayList<>();

    }

    InventoryGoodsAdapter provideGoodsAdapter(List<InventoryGoodsEntity> list){
        return new InventoryGoodsAdapter(list);
    }

    /**
     * Returns the argument as is, only widened to the contract type. A null argument comes back as
     * null, and the model factory's check then rejects it.
     */
    InventorGoodsContract.InventorGoodsModel provideModel(BatchInventoryGoodsListModel batchInventoryGoodsListModel){
        return batchInventoryGoodsListModel;
    }
}
