package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.DepartmentPickingContract;
import net.meldarix.app.inventory.mvp.model.DepartmentPickingModel;

/**
 * Holds the picking screen's view as given at construction and offers bindModel, which returns the
 * concrete model unchanged under the contract interface.
 */
public class DepartmentPickingModule {

    private DepartmentPickingContract.View view;

    public DepartmentPickingModule(DepartmentPickingContract.View view) {
        this.view = view;
    }

    DepartmentPickingContract.View getView() {
        return view;
    }

    DepartmentPickingContract.Model bindModel(DepartmentPickingModel model) {
        return model;
    }
}
