/*
 * Holds the providing methods for the material detail module. It keeps the detail view passed at
 * construction and creates the empty key/value and log-detail lists. It builds
 * DialogKeyValueAdapter and ProcessBomLogAdapter around a supplied list, and returns the concrete
 * model as its contract. The factories in this package call these package-private methods, and the
 * collection methods return a fresh empty instance per call.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.meldarix.app.inventory.mvp.contract.ProcessMaterialDetailContract;
import net.meldarix.app.inventory.mvp.model.ProcessMaterialDetailModel;
import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomLogDetailEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.DialogKeyValueAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomLogAdapter;

public class ProcessMaterialDetailModule {
  /**
   * Assigned only in the constructor and returned by provideProcessMaterialDetailView;
   * ProcessMaterialDetailViewFactory throws NullPointerException if it is null.
   */
  private ProcessMaterialDetailContract.ProcessMaterialDetailView view;
  
  public ProcessMaterialDetailModule(ProcessMaterialDetailContract.ProcessMaterialDetailView paramProcessMaterialDetailView) {
    this.view = paramProcessMaterialDetailView;
  }
  
  DialogKeyValueAdapter provideBaseKeyValueAdapter(List<BaseKeyValue> paramList) {
    return new DialogKeyValueAdapter(paramList);
  }
  
  List<BaseKeyValue> provideBaseKeyValueList() {
    // A LinkedList, unlike the ArrayList used for the log-detail list; a new empty one per call.
    return new LinkedList<>();
  }
  
  ProcessBomLogAdapter provideBomLogDetailAdapter(List<ProcessBomLogDetailEntity.ListBean> paramList) {
    // The adapter is built on the list instance supplied; this method adds no items.
    return new ProcessBomLogAdapter(paramList);
  }
  
  List<ProcessBomLogDetailEntity.ListBean> provideBomLogDetailList() {
    return new ArrayList<>();
  }
  
  ProcessMaterialDetailContract.ProcessMaterialDetailModel provideDetailModel(ProcessMaterialDetailModel paramProcessMaterialDetailModel) {
    // A pass-through that only changes the static type to the contract interface.
    return paramProcessMaterialDetailModel;
  }
  
  ProcessMaterialDetailContract.ProcessMaterialDetailView provideProcessMaterialDetailView() {
    return this.view;
  }
}
