/*
 * Keeps the InventoryDetailView passed at construction and supplies the detail screen's other
 * bindings; the view is the only stored state, and each remaining method builds a new object or
 * hands back its argument.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.mvp.contract.InventoryDetailContract;
import net.meldarix.app.inventory.mvp.model.InventoryDetailModel;
import net.meldarix.app.inventory.mvp.model.entity.InventoryDetailEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryDetailAdapter;

public class InventoryDetailModule {
    private InventoryDetailContract.InventoryDetailView view;

    public InventoryDetailModule(InventoryDetailContract.InventoryDetailView view) {
        this.view = view;
    }

    InventoryDetailContract.InventoryDetailView getView() {
        return this.view;
    }

    /**
     * Returns a new empty ArrayList on each call, so a list passed on to createAdapter starts
     * empty.
     */
    List<InventoryDetailEntity.ListBean> newDetailList() {
        return new ArrayList<>();
    }

    InventoryDetailAdapter createAdapter(List<InventoryDetailEntity.ListBean> list) {
        return new InventoryDetailAdapter(list);
    }

    /**
     * Returns the model unchanged, narrowed to InventoryDetailContract.InventoryDetailModel.
     */
    InventoryDetailContract.InventoryDetailModel provideModel(InventoryDetailModel model) {
        return model;
    }
}
