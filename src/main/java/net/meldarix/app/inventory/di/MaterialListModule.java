/*
 * Holds the material-list view from the constructor and supplies an empty MateriaDetail list, two
 * kinds of adapter over such a list, and the model as its contract type.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.contract.MaterialListContract;
import net.meldarix.app.inventory.mvp.model.MaterialListModel;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialListAdapter;

public class MaterialListModule {
    private MaterialListContract.View view;

    public MaterialListModule(MaterialListContract.View view) {
        this.view = view;
    }

    MaterialListContract.View getView() {
        return this.view;
    }
    List<MateriaDetail> newDetailList() {
        return new ArrayList<>();
    }
    /**
     * The names cross: createDetailAdapter builds a MaterialListAdapter, and createListAdapter
     * below builds a MaterialDetailAdapter.
     */
    MaterialListAdapter createDetailAdapter(List<MateriaDetail> list) {
        return new MaterialListAdapter(list);
    }

    MaterialDetailAdapter createListAdapter(List<MateriaDetail> list) {
        return new MaterialDetailAdapter(list);
    }

    /**
     * Returns the argument unchanged.
     */
    MaterialListContract.Model adaptModel(MaterialListModel materialListModel) {
        return materialListModel;
    }
}
