/*
 * Holds the inventory-list view from the constructor and supplies an empty items list, an
 * ItemsAdapter over a given list, and the model as its contract type, for the factories in this
 * package.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.ItemsBean;
import net.meldarix.app.inventory.mvp.contract.MaterialInventoryListContract;
import net.meldarix.app.inventory.mvp.model.MaterialInventoryListModel;
import net.meldarix.app.inventory.mvp.ui.adapter.ItemsAdapter;

public class MaterialInventoryListModule {
    private MaterialInventoryListContract.View view;

    public MaterialInventoryListModule(MaterialInventoryListContract.View view) {
        this.view = view;
    }

    MaterialInventoryListContract.View getView() {
        return this.view;
    }

    ItemsAdapter createAdapter(List<ItemsBean> itemsBeans) {
        return new ItemsAdapter(itemsBeans);
    }

    /**
     * Each call returns a new empty ArrayList.
     */
    List<ItemsBean> newItemsList() {
        return new ArrayList<>();
    }

    /**
     * Returns the argument itself, typed as the contract.
     */
    MaterialInventoryListContract.Model adaptModel(MaterialInventoryListModel materialInventoryListModel) {
        return materialInventoryListModel;
    }

}
