/*
 * Keeps the department back-library view given at construction for getView. It exposes a
 * DepartmentBackLibraryModel as the contract Model by returning the argument unchanged.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.DepartmentBackLibraryContract;
import net.meldarix.app.inventory.mvp.model.DepartmentBackLibraryModel;

public class DepartmentBackLibraryModule {

    private DepartmentBackLibraryContract.View view;

    public DepartmentBackLibraryModule(DepartmentBackLibraryContract.View view){
        this.view = view;
    }
    DepartmentBackLibraryContract.View getView() {
        return view;
    }

    DepartmentBackLibraryContract.Model provideModel(DepartmentBackLibraryModel departmentBackLibraryModel){
        return departmentBackLibraryModel;
    }
}
