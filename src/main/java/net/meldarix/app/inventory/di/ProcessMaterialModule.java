/*
 * Holds the ProcessListMaterialView passed at construction and makes what the process material
 * factories ask for. These are that view, a new empty ArrayList of list beans per call, a
 * ProcessMaterialAdapter over a given list, and the concrete model as its contract type. Its
 * methods are package-private, so their callers live in this package.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.mvp.contract.ProcessListContract;
import net.meldarix.app.inventory.mvp.model.ProcessListMaterialModel;
import net.meldarix.app.inventory.mvp.model.entity.ProcessMaterialListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessMaterialAdapter;

public class ProcessMaterialModule {

    private ProcessListContract.ProcessListMaterialView view;

    public ProcessMaterialModule(ProcessListContract.ProcessListMaterialView view) {
        this.view = view;
    }

    ProcessListContract.ProcessListMaterialView getView() {
        return this.view;
    }

    ProcessMaterialAdapter createAdapter(List<ProcessMaterialListEntity.ListBean> list) {
        return new ProcessMaterialAdapter(list);
    }

    List<ProcessMaterialListEntity.ListBean> provideList() {
        return new ArrayList<>();
    }

    /**
     * Returns its argument unchanged, binding the concrete model to ProcessListContract.ProcessListMaterialModel.
     */
    ProcessListContract.ProcessListMaterialModel provideModel(ProcessListMaterialModel processListMaterialModel) {
        return processListMaterialModel;
    }
}
