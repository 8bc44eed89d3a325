/*
 * Holds the dispatch list view and supplies the list screen's parts: the model bound to its
 * contract, an empty item list and an adapter over a given list.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.mvp.contract.DispatchListContract;
import net.meldarix.app.inventory.mvp.model.DispatchListModel;
import net.meldarix.app.inventory.mvp.model.entity.DispatchListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchListAdapter;

public class DispatchListModule {

    private DispatchListContract.DispatchListView view;

    public DispatchListModule(DispatchListContract.DispatchListView view) {
        this.view = view;
    }

    DispatchListContract.DispatchListView getView() {
        return view;
    }

    DispatchListContract.DispatchListModel bindModel(DispatchListModel model) {
        return model;
    }

    /**
     * Creates a new DispatchListAdapter on each call, built over exactly the list passed in.
     */
    DispatchListAdapter createAdapter(List<DispatchListEntity.ListBean> list) {
        return new DispatchListAdapter(list);
    }

    /**
     * New empty list per call; callers that must share data need one returned instance passed to
     * both the adapter and the code that fills it.
     */
    List<DispatchListEntity.ListBean> provideList() {
        return new ArrayList<>();
    }
}
