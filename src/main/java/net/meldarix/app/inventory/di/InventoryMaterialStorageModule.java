/*
 * Holds the material storage view and supplies what its factories request: the view, a
 * MaterialBatchAdapter around a given list, a new empty list of MateriaBatch and the model bound
 * to its contract. The adapter and list methods create new objects per call. The view field is the
 * only state.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.mvp.contract.InventoryMaterialStorageContract;
import net.meldarix.app.inventory.mvp.model.InventoryMaterialStorageModel;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialBatchAdapter;

public class InventoryMaterialStorageModule {

    /**
     * Set once in the constructor and only returned by getView; no provider here dereferences it.
     */
    private InventoryMaterialStorageContract.InventoryMaterialStorageView view;

    /**
     * 构建InventoryMaterialStorageModule时,将View的实现类传进来,这样就可以提供View的依赖
     */
    public InventoryMaterialStorageModule(InventoryMaterialStorageContract.InventoryMaterialStorageView view) {
        this.view = view;
    }

    InventoryMaterialStorageContract.InventoryMaterialStorageView getView() {
        return this.view;
    }


    MaterialBatchAdapter provideAdapter(List<MateriaBatch> items) {
        // Wraps exactly the list passed in; pairing it with the list from provideDataList is up to
        // the caller.
        return new MaterialBatchAdapter(items);
    }

    List<MateriaBatch> provideDataList() {
        return new ArrayList<>();
    }

    InventoryMaterialStorageContract.InventoryMaterialStorageModel provideModel(InventoryMaterialStorageModel model) {
        // Returns the injected concrete model unchanged, binding it to the contract interface.
        return model;
    }

}
