/*
 * Holds one static assignment per injectable MaterialDetailPresenter field, used by
 * MaterialDetailPresenterFactory after it constructs the presenter. Every method writes the
 * argument reference directly, with no copy, no null check and no guard against being called
 * twice. The target fields must therefore be reachable from this package.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.ArrayList;
import java.util.List;
import net.meldarix.app.inventory.entity.PickingDetail;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.model.entity.CategoryListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.CategoryAreaAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.PickingDetailAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class MaterialDetailPresenterInjector {
  public static void injectErrorHandler(MaterialDetailPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAdapter(MaterialDetailPresenter instance,
      PickingDetailAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectPickingDetails(MaterialDetailPresenter instance,
      ArrayList<PickingDetail> pickingDetails) {
    instance.pickingDetails = pickingDetails;
  }

  public static void injectCategories(MaterialDetailPresenter instance,
      List<CategoryListEntity> categories) {
    instance.categories = categories;
  }

  /**
   * Sets categoryAdapter from a CategoryAreaAdapter, while injectAreaAdapter below sets
   * areaAdapter from an AreaCategoryAdapter. The names are close, so match them by parameter type.
   */
  public static void injectCategoryAdapter(MaterialDetailPresenter instance,
      CategoryAreaAdapter categoryAdapter) {
    instance.categoryAdapter = categoryAdapter;
  }

  public static void injectAreaAdapter(MaterialDetailPresenter instance,
      AreaCategoryAdapter areaAdapter) {
    instance.areaAdapter = areaAdapter;
  }

  public static void injectAreaBeans(MaterialDetailPresenter instance,
      List<WareHouseEntity.AreaBean> areaBeans) {
    instance.areaBeans = areaBeans;
  }
}
