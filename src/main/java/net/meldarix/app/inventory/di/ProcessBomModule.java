/*
 * Holds the ProcessBomView given at construction and makes what the process BOM factories ask for.
 * These are that view, a new empty ArrayList of list beans, a ProcessBomListAdapter over a given
 * list, and the concrete ProcessBomModel returned as ProcessBomContract.ProcessBomModel.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.mvp.contract.ProcessBomContract;
import net.meldarix.app.inventory.mvp.model.ProcessBomModel;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomListAdapter;

public class ProcessBomModule {

    private ProcessBomContract.ProcessBomView view;

    public ProcessBomModule(ProcessBomContract.ProcessBomView view) {
        this.view = view;
    }

    ProcessBomContract.ProcessBomView getView() {
        return this.view;
    }

    ProcessBomListAdapter createAdapter(List<ProcessBomListEntity.ListBean> list) {
        return new ProcessBomListAdapter(list);
    }


    List<ProcessBomListEntity.ListBean> provideList() {
        return new ArrayList<>();
    }

    /**
     * Returns its argument unchanged; only the declared type differs.
     */
    ProcessBomContract.ProcessBomModel provideModel(ProcessBomModel processBomModel) {
        return processBomModel;
    }
}
