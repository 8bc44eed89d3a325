/*
 * Holds the providing methods for the process material module. It keeps the view passed to the
 * constructor, creates the empty BOM list, BOM map and template material map, and builds the
 * adapter that wraps a supplied BOM list. The factories in this package call these package-private
 * methods, and each collection method returns a new empty instance per call.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.mvp.contract.ProcessMaterialContract;
import net.meldarix.app.inventory.mvp.model.ProcessMaterialModel;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomEntity;
import net.meldarix.app.inventory.mvp.model.entity.ProcessTemplate;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomMaterialAdapter;

public class ProcessMaterialActivityModule {
  /**
   * Set once in the constructor and returned unchanged by provideView;
   * ProcessMaterialActivityViewFactory rejects it with NullPointerException if it is null.
   */
  private ProcessMaterialContract.ProcessMaterialView view;
  
  public ProcessMaterialActivityModule(ProcessMaterialContract.ProcessMaterialView paramProcessMaterialView) {
    this.view = paramProcessMaterialView;
  }
  
  ProcessBomMaterialAdapter provideBomAdapter(List<ProcessBomEntity> paramList) {
    // Wraps whatever list the caller supplies; this module never fills it.
    return new ProcessBomMaterialAdapter(paramList);
  }
  
  List<ProcessBomEntity> provideBomList() {
    return new ArrayList<>();
  }
  
  Map<String, ProcessBomEntity> provideBomMap() {
    return new HashMap<>();
  }
  
  ProcessMaterialContract.ProcessMaterialModel provideModel(ProcessMaterialModel paramProcessMaterialModel) {
    // Returns the concrete model unchanged, typed as the contract interface.
    return paramProcessMaterialModel;
  }
  
  Map<String, Map<String, ProcessTemplate.ContentBean.MaterialsBean>> provideTemplateMaterialMap() {
    // Only the empty outer map is created here; the inner String-keyed maps are not.
    return new HashMap<>();
  }
  
  ProcessMaterialContract.ProcessMaterialView provideView() {
    return this.view;
  }
}
