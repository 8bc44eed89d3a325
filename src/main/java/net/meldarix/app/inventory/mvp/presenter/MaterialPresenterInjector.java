/*
 * Assigns the materials list, error handler and MaterialSelectAdapter directly onto a
 * MaterialPresenter's fields, each as a plain reference write with no copy or null check.
 * MaterialPresenterFactory calls all three once after construction.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialSelectAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class MaterialPresenterInjector {
  public static void injectMaterials(MaterialPresenter instance,
      List<MateriaDetail> materials) {
    instance.materials = materials;
  }

  public static void injectErrorHandler(MaterialPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAdapter(MaterialPresenter instance,
      MaterialSelectAdapter adapter) {
    instance.adapter = adapter;
  }
}
