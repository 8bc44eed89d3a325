/*
 * Assigns the four injected fields of a ProcessBomListPresenter, one static method each, straight
 * from the factory's provider results. No list or map is copied, so the presenter and any other
 * holder share the same collection, and null is stored unchanged.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.BomMaterial;
import net.meldarix.app.inventory.mvp.ui.adapter.BomMaterialAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class ProcessBomListPresenterFieldInjector {
  public static void setMaterials(ProcessBomListPresenter instance,
      List<BomMaterial> materials) {
    instance.materials = materials;
  }

  public static void setAdapter(ProcessBomListPresenter instance,
      BomMaterialAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void setErrorHandler(ProcessBomListPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setSelectedMaterials(ProcessBomListPresenter instance,
      Map<String, BomMaterial> selectedMaterials) {
    instance.selectedMaterials = selectedMaterials;
  }
}
