/*
 * Writes five dependencies into a ProcessMaterialPresenter's fields, one plain assignment per
 * setter. This requires those fields to be visible within this package.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.ProcessBomEntity;
import net.meldarix.app.inventory.mvp.model.entity.ProcessTemplate;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomMaterialAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * <p>
 * 此类是为 {@link ProcessMaterialPresenter} 中的成员变量进行依赖注入的辅助类
 *
 */
public final class ProcessMaterialPresenterInjector {
  /**
   * Keeps the passed list itself, so bomEntities and the caller's reference point at the same
   * list.
   */
  public static void setBomEntities(ProcessMaterialPresenter instance, List<ProcessBomEntity> bomList) {
    instance.bomEntities = bomList;
  }

  public static void setWareAdapter(ProcessMaterialPresenter instance,
      ProcessBomMaterialAdapter adapter) {
    instance.wareAdapter = adapter;
  }

  public static void setErrorHandler(ProcessMaterialPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * The map is stored in pendingBoms.
   */
  public static void setPendingBoms(ProcessMaterialPresenter instance,
      Map<String, ProcessBomEntity> bomMap) {
    instance.pendingBoms = bomMap;
  }

  /**
   * Only the outer map reference is stored. The inner maps remain shared with whatever code built
   * them.
   */
  public static void setTemplateMaterials(ProcessMaterialPresenter instance,
      Map<String, Map<String, ProcessTemplate.ContentBean.MaterialsBean>> processMaterialsMap) {
    instance.templateMaterials = processMaterialsMap;
  }

}
