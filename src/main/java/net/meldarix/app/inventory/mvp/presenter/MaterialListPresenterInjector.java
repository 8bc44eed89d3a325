/*
 * Sets MaterialListPresenter fields one by one from outside the class: the materials list, the
 * error handler, two adapters and the AppManager kept as router. Each method is a bare reference
 * assignment with no copy or null check. MaterialListPresenterFactory calls each of them once
 * after construction.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialListAdapter;
import net.shandian.arms.integration.AppManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class MaterialListPresenterInjector {
  public static void injectMaterials(MaterialListPresenter instance,
      List<MateriaDetail> materials) {
    instance.materials = materials;
  }

  public static void injectErrorHandler(MaterialListPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectSelectedAdapter(MaterialListPresenter instance,
      MaterialDetailAdapter selectedAdapter) {
    instance.selectedAdapter = selectedAdapter;
  }

  public static void injectMaterialAdapter(MaterialListPresenter instance,
      MaterialListAdapter materialAdapter) {
    instance.materialAdapter = materialAdapter;
  }

  /**
   * The router field receives an AppManager instance as is.
   */
  public static void injectRouter(MaterialListPresenter instance, AppManager router) {
    instance.router = router;
  }
}
