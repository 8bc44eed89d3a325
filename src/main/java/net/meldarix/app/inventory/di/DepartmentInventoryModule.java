/*
 * Keeps the department inventory view given at construction for getView. It exposes a
 * DepartmentInventoryModel as the contract Model by returning the argument unchanged.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.DepartmentInventoryContract;
import net.meldarix.app.inventory.mvp.model.DepartmentInventoryModel;

public class DepartmentInventoryModule {

    private DepartmentInventoryContract.View view;

    public DepartmentInventoryModule(DepartmentInventoryContract.View view){
        this.view = view;
    }
    DepartmentInventoryContract.View getView() {
        return view;
    }

    DepartmentInventoryContract.Model provideModel(DepartmentInventoryModel departmentInventoryModel){
        return departmentInventoryModel;
    }
}
