/*
 * Holds the inventory list view and supplies what the inventory list factories in this package
 * request: the view, a linear layout manager, two empty backing lists with adapters around them,
 * an RxPermissions helper and the model. Every method except getView and provideModel creates a
 * new object per call. The view field is the only state, and two of the providers read it.
 */
package net.meldarix.app.inventory.di;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.mvp.contract.InventoryListContract;
import net.meldarix.app.inventory.mvp.model.InventoryListModel;
import net.meldarix.app.inventory.mvp.model.entity.InventoryList;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryDraftAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryListAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.OperationRecord;

public class InventoryListModule {
    /**
     * Set once in the constructor and read by getView, provideLayoutManager and
     * provideLoadingHelper; the last two dereference it, so a null view makes them throw.
     */
    private InventoryListContract.InventoryListView view;

    /**
     * 构建InventoryListModule时,将View的实现类传进来,这样就可以提供View的依赖
     */
    public InventoryListModule(InventoryListContract.InventoryListView view) {
        this.view = view;
    }

    InventoryListContract.InventoryListView getView() {
        return this.view;
    }

    RecyclerView.LayoutManager provideLayoutManager() {
        // LinearLayoutManager built with only a context lays items out vertically and not
        // reversed.
        return new LinearLayoutManager(view.getContext());
    }

    List<InventoryList.ListBean> provideListItems() {
        return new ArrayList<>();
    }

    InventoryListAdapter provideListAdapter(List<InventoryList.ListBean> items) {
        // The adapter gets exactly the list passed in; this module does not tie it to the list
        // from provideListItems, which is left to the caller.
        return new InventoryListAdapter(items);
    }

    List<OperationRecord> provideListData() {
        return new ArrayList<>();
    }

    InventoryDraftAdapter provideListDataAdapter(List<OperationRecord> items) {
        return new InventoryDraftAdapter(items);
    }

    RxPermissions provideLoadingHelper() {
        return new RxPermissions(view.getActivity());
    }

    InventoryListContract.InventoryListModel provideModel(InventoryListModel model) {
        // Returns the injected concrete model unchanged, binding InventoryListModel to its
        // contract interface.
        return model;
    }

}
