/*
 * Holds the batch-inventory screen's view and supplies its bindings: the view, the model widened
 * to the InventoryGoods contract, a BatchInventoryAdapter over a goods list, and empty containers.
 * Each container method allocates a new empty collection on every call.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.mvp.contract.InventoryGoodsContract;
import net.meldarix.app.inventory.mvp.model.GoodBatchInventoryModel;
import net.meldarix.app.inventory.mvp.model.entity.InventoryGoodsEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.BatchInventoryAdapter;

public class GoodBatchInventoryModule {
    /**
     * Stored at construction and returned as-is by getView.
     */
    private InventoryGoodsContract.InventoryGoodsView view;

    public GoodBatchInventoryModule(InventoryGoodsContract.InventoryGoodsView view ) {
      this.view = view;

    }

    InventoryGoodsContract.InventoryGoodsView getView(){
        return this.view;
    }

    /**
     * Identity mapping; only the static type changes.
     */
    InventoryGoodsContract.InventoryGoodsModel provideModel(GoodBatchInventoryModel model){
        return model;
    }

    /**
     * The adapter is built directly on the list argument, with nothing copied here.
     */
    BatchInventoryAdapter provideInventoryGoodsAdapter(ArrayList<InventoryGoodsEntity> inventoryGoodsList){
        return new BatchInventoryAdapter(inventoryGoodsList);
    }

    ArrayList<InventoryGoodsEntity> provideInventoryGoodsList(){
        return new ArrayList<>();
    }

    /**
     * A LinkedHashMap iterates keys in insertion order, so batches grouped under a key come back
     * in the order they were added. provideStringMap uses a HashMap, which gives no such order.
     */
    Map<String,List<BatchInfoEntity>> provideBatchMap(){
        return new LinkedHashMap<>();
    }

    Map<String,String> provideStringMap(){
        return new HashMap<>();
    }
}
