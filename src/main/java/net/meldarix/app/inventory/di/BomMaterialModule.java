/*
 * Holds the ProcessBomListView passed in at construction and makes the objects the BOM material
 * factories ask for. These are the view itself, new empty lists and maps, an adapter over a given
 * list, and the concrete model as its contract type. Its methods are package-private, so only
 * classes in this package, such as those factories, call them.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.mvp.contract.ProcessBomListContract;
import net.meldarix.app.inventory.mvp.model.ProcessBomListModel;
import net.meldarix.app.inventory.mvp.model.entity.BomMaterial;
import net.meldarix.app.inventory.mvp.ui.adapter.BomMaterialAdapter;

public class BomMaterialModule {

    private ProcessBomListContract.ProcessBomListView view;

    public BomMaterialModule(ProcessBomListContract.ProcessBomListView view) {
        this.view = view;
    }

    ProcessBomListContract.ProcessBomListView getView() {
        return this.view;
    }

    List<BomMaterial> createList() {
        return new ArrayList<>();
    }

    BomMaterialAdapter createAdapter(List<BomMaterial> list) {
        return new BomMaterialAdapter(list);
    }


    Map<String, BomMaterial> createMap() {
        return new HashMap<>();
    }

    /**
     * Identity mapping from the concrete model to ProcessBomListContract.ProcessBomListModel.
     */
    ProcessBomListContract.ProcessBomListModel provideModel(ProcessBomListModel processBomListModel) {
        return processBomListModel;
    }
}
