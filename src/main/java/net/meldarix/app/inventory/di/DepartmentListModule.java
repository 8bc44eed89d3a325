/*
 * Keeps the view passed to its constructor for later lookup, and binds the concrete model to the
 * contract by returning it unchanged under the interface type.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.DepartmentListContract;
import net.meldarix.app.inventory.mvp.model.DepartmentListModel;

public class DepartmentListModule {

    private DepartmentListContract.View view;

    public DepartmentListModule(DepartmentListContract.View view) {
        this.view = view;
    }

    DepartmentListContract.View getView() {
        return view;
    }

    DepartmentListContract.Model bindModel(DepartmentListModel model) {
        return model;
    }
}
