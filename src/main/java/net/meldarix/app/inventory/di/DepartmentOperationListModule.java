/*
 * Stores the operation list view it is constructed with, and returns the concrete
 * DepartmentOperationListModel unchanged from bindModel so that it is handed out as the contract's
 * Model interface.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.DepartmentOperationListContract;
import net.meldarix.app.inventory.mvp.model.DepartmentOperationListModel;

public class DepartmentOperationListModule {

    private DepartmentOperationListContract.View view;

    public DepartmentOperationListModule(DepartmentOperationListContract.View view) {
        this.view = view;
    }

    DepartmentOperationListContract.View getView() {
        return view;
    }

    DepartmentOperationListContract.Model bindModel(DepartmentOperationListModel model) {
        return model;
    }
}
