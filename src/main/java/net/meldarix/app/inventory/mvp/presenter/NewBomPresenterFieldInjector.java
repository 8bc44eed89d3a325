/*
 * Writes the seven injectable fields of a NewBomPresenter, one static method per field, so the
 * factory can fill them after construction. Each method is a single plain assignment with no null
 * check and no copy of lists, so the presenter holds the exact reference passed in. Because this
 * class writes those fields directly from the presenter's package, they must not be private.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.BomDetailProcessAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialSelectAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class NewBomPresenterFieldInjector {
  public static void setMaterialAdapter(NewBomPresenter instance,
      BomDetailProcessAdapter materialAdapter) {
    instance.materialAdapter = materialAdapter;
  }

  public static void setMaterials(NewBomPresenter instance,
      List<MateriaDetail> materiaDetails) {
    instance.materials = materiaDetails;
  }

  public static void setErrorHandler(NewBomPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setAreaAdapter(NewBomPresenter instance,
      AreaCategoryAdapter detailAdapter) {
    instance.areaAdapter = detailAdapter;
  }

  public static void setAreaBeans(NewBomPresenter instance,
      List<WareHouseEntity.AreaBean> areas) {
    instance.areaBeans = areas;
  }

  /**
   * The MaterialSelectAdapter parameter, named wareAdapter, lands in listAdapter.
   */
  public static void setListAdapter(NewBomPresenter instance,
      MaterialSelectAdapter wareAdapter) {
    instance.listAdapter = wareAdapter;
  }

  public static void setWares(NewBomPresenter instance, List<Ware> wares) {
    instance.wares = wares;
  }
}
