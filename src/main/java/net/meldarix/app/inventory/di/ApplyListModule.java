/*
 * Holds the apply-list view passed in at construction and supplies what the factories ask for:
 * that view, a new empty list, an adapter wrapping a given list, and the model under its contract
 * type.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.mvp.contract.ApplyListContract;
import net.meldarix.app.inventory.mvp.model.ApplyListModel;
import net.meldarix.app.inventory.mvp.model.entity.ApplyListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyListAdapter;

public class ApplyListModule {
    private ApplyListContract.ApplyListView view;

    public ApplyListModule(ApplyListContract.ApplyListView view){
        this.view = view;
    }
    ApplyListContract.ApplyListView getView() {
        return view;
    }

    /**
     * Returns a new list on each call, so two calls never share an instance. The adapter gets
     * whichever list its provider supplies.
     */
    List<ApplyListEntity.ListBean> provideApplyList(){
        return new ArrayList<>();
    }

    ApplyListAdapter provideApplyListAdapter(List<ApplyListEntity.ListBean> list){
        return new ApplyListAdapter(list);
    }

    ApplyListContract.ApplyListModel provideModel(ApplyListModel applyListModel){
        return applyListModel;
    }
}
