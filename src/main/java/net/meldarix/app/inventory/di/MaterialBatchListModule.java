/*
 * Supplies the parts of the batch-list screen to the factory classes in this package: the view
 * stored at construction, a new empty batch list and batch map, an adapter over a given list, and
 * the model as its contract type.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.mvp.contract.MaterialBatchListContract;
import net.meldarix.app.inventory.mvp.model.MaterialBatchListModel;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialBatchInfoAdapter;

public class MaterialBatchListModule {
    private MaterialBatchListContract.View view;

    public MaterialBatchListModule(MaterialBatchListContract.View view) {
        this.view = view;
    }

    MaterialBatchListContract.View getView() {
        return this.view;
    }

    /**
     * Builds a new adapter from whatever list is passed in, on every call.
     */
    MaterialBatchInfoAdapter createAdapter(List<MateriaBatch> materiaBatchs) {
        return new MaterialBatchInfoAdapter(materiaBatchs);
    }

    List<MateriaBatch> newBatchList() {
        return new ArrayList<>();
    }

    /**
     * Each call returns a new empty HashMap keyed by String, so callers never share one map
     * through this method.
     */
    Map<String,MateriaBatch> newBatchMap() {
        return new HashMap<>();
    }

    MaterialBatchListContract.Model adaptModel(MaterialBatchListModel materialBatchListModel) {
        return materialBatchListModel;
    }
}
