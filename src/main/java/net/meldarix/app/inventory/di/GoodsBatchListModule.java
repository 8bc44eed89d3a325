/*
 * Supplies the batch-list screen's bindings: its view, the GoodsBatchListModel widened to the
 * BatchInfo contract, and a BatchInfoAdapter2 built over a List<BatchInfoEntity>. provideBatchList
 * makes a new empty ArrayList on each call, so the adapter's list is whichever instance the
 * component passes to provideBatchAdapter.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.mvp.contract.BatchInfoContract;
import net.meldarix.app.inventory.mvp.model.GoodsBatchListModel;
import net.meldarix.app.inventory.mvp.ui.adapter.BatchInfoAdapter2;

public class GoodsBatchListModule {

    private BatchInfoContract.BatchInfoView view;

    public GoodsBatchListModule(BatchInfoContract.BatchInfoView view) {
        this.view = view;
    }

    BatchInfoContract.BatchInfoView getView() {
        return this.view;
    }

    List<BatchInfoEntity> provideBatchList() {
        return new ArrayList<>();
    }

    /**
     * Hands the list straight to the adapter constructor, with no copy made here.
     */
    BatchInfoAdapter2 provideBatchAdapter(List<BatchInfoEntity> batchList) {
        return new BatchInfoAdapter2(batchList);
    }

    BatchInfoContract.BatchInfoModel provideModel(GoodsBatchListModel model) {
        return model;
    }
}
