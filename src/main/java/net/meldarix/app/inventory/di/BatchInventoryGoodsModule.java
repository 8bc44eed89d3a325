package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.mvp.contract.BatchInventoryGoodsContract;
import net.meldarix.app.inventory.mvp.model.BatchInventoryGoodsListModel;
import net.meldarix.app.inventory.mvp.model.entity.InventoryGoodsEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryGoodsAdapter;

/**
 * Supplies the view, goods list, adapter and model for batch inventory goods.
 * BatchInventoryGoodsListModel is exposed as BatchInventoryGoodsModel.
 */
public class BatchInventoryGoodsModule {

    private BatchInventoryGoodsContract.BatchInventoryGoodsView view;

    public BatchInventoryGoodsModule(BatchInventoryGoodsContract.BatchInventoryGoodsView view){
        this.view = view;
    }
    BatchInventoryGoodsContract.BatchInventoryGoodsView getView() {
        return view;
    }

    /**
     * Returns a new empty mutable list per call. The adapter and screen share it only if the list
     * binding is scoped.
     */
    List<InventoryGoodsEntity> provideGoodsList(){
        return new ArrayList<>();

    }

    InventoryGoodsAdapter provideGoodsAdapter(List<InventoryGoodsEntity> list){
        return new InventoryGoodsAdapter(list);
    }

    BatchInventoryGoodsContract.BatchInventoryGoodsModel provideModel(BatchInventoryGoodsListModel batchInventoryGoodsListModel){
        return batchInventoryGoodsListModel;
    }
}
