/*
 * Holds the audit-list view passed in at construction and supplies what the factories ask for:
 * that view, a new empty list, an adapter wrapping a given list, and the model under its contract
 * type.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.mvp.contract.AuditListContract;
import net.meldarix.app.inventory.mvp.model.AuditListModel;
import net.meldarix.app.inventory.mvp.model.entity.AuditListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.AuditListAdapter;

public class AuditListModule {
    private AuditListContract.AuditListView view;

    public AuditListModule(AuditListContract.AuditListView view){
        this.view = view;
    }
    AuditListContract.AuditListView getView() {
        return view;
    }

    /**
     * Returns a new list on each call, so two calls never share an instance. The adapter gets
     * whichever list its provider supplies.
     */
    List<AuditListEntity.ListBean> provideAuditList(){
        return new ArrayList<>();
    }

    AuditListAdapter provideAuditListAdapter(List<AuditListEntity.ListBean> list){
        return new AuditListAdapter(list);
    }

    AuditListContract.AuditListModel provideModel(AuditListModel auditListModel){
        return auditListModel;
    }
}
