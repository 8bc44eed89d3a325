/*
 * Holds the InventoryEditView passed at construction and produces the edit screen's other
 * bindings; the view is its only state, and every other method builds a new object or returns its
 * argument unchanged.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;

import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.contract.InventoryEditContract;
import net.meldarix.app.inventory.mvp.model.InventoryEditModel;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryEditAdapter;

public class InventoryEditModule {
    private InventoryEditContract.InventoryEditView view;

    public InventoryEditModule(InventoryEditContract.InventoryEditView view) {
        this.view = view;
    }

    InventoryEditContract.InventoryEditView getView() {
        return this.view;
    }

    ArrayList<GoodInfoEntity> newGoodInfoList() {
        return new ArrayList<>();
    }

    /**
     * The adapter receives the caller's list directly; this method does not copy it.
     */
    InventoryEditAdapter createAdapter(ArrayList<GoodInfoEntity> list) {
        return new InventoryEditAdapter(list);
    }

    InventoryEditContract.InventoryEditModel provideModel(InventoryEditModel model) {
        return model;
    }
}
