/*
 * Holds the ProcessBomDetailView passed at construction and makes what the process BOM detail
 * factories ask for. For details it gives a new empty ArrayList and an adapter over a given detail
 * list. For key-value pairs it gives a new empty LinkedList and a DialogKeyValueAdapter over a
 * given list. It also returns the concrete model as its contract type. Every list method returns a
 * new instance per call, so nothing is shared unless a caller keeps the object.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.meldarix.app.inventory.mvp.contract.ProcessBomDetailContract;
import net.meldarix.app.inventory.mvp.model.ProcessBomDetailModel;
import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.DialogKeyValueAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomDetailAdapter;

public class ProcessBomDetailModule {

    private ProcessBomDetailContract.ProcessBomDetailView view;

    public ProcessBomDetailModule(ProcessBomDetailContract.ProcessBomDetailView view) {
        this.view = view;
    }

    ProcessBomDetailContract.ProcessBomDetailView getView() {
        return this.view;
    }

    ProcessBomDetailAdapter createDetailAdapter(List<ProcessBomDetail> list) {
        return new ProcessBomDetailAdapter(list);
    }

    DialogKeyValueAdapter createKeyValueAdapter(List<BaseKeyValue> list) {
        return new DialogKeyValueAdapter(list);
    }

    List<BaseKeyValue> provideKeyValueList() {
        return new LinkedList<>();
    }

    List<ProcessBomDetail> provideDetailList() {
        return new ArrayList<>();
    }

    /**
     * Returns its argument unchanged, binding the concrete model to ProcessBomDetailContract.ProcessBomDetailModel.
     */
    ProcessBomDetailContract.ProcessBomDetailModel provideModel(ProcessBomDetailModel processBomDetailModel) {
        return processBomDetailModel;
    }
}
