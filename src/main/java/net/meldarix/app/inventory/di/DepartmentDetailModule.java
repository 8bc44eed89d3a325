/*
 * Keeps the department detail view given at construction for getView. It exposes a
 * DepartmentDetailModel as the contract Model by returning the argument unchanged.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.DepartmentDetailContract;
import net.meldarix.app.inventory.mvp.model.DepartmentDetailModel;

public class DepartmentDetailModule {

    private DepartmentDetailContract.View view;

    public DepartmentDetailModule(DepartmentDetailContract.View view){
        this.view = view;
    }
    DepartmentDetailContract.View getView() {
        return view;
    }

    DepartmentDetailContract.Model provideModel(DepartmentDetailModel departmentDetailModel){
        return departmentDetailModel;
    }

}
