/*
 * Sets six fields of an AddMaterialSearchPresenter from outside the presenter, one static method
 * per field, each a plain assignment with no checks. Because the fields are written directly, they
 * must be visible from this package.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.model.entity.CategoryListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.CategoryAreaAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class AddMaterialSearchPresenterInjector {
  public static void injectErrorHandler(AddMaterialSearchPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectRootCategories(AddMaterialSearchPresenter instance,
      List<CategoryListEntity> categoryList) {
    instance.rootCategories = categoryList;
  }

  public static void injectCategoryAdapter(AddMaterialSearchPresenter instance,
      CategoryAreaAdapter firstAdapter) {
    instance.categoryAdapter = firstAdapter;
  }

  /**
   * injectStatusAdapter and injectAreaAdapter both take an AreaCategoryAdapter, so the compiler
   * cannot catch an adapter passed to the wrong one; only the method chosen decides which field
   * receives it.
   */
  public static void injectStatusAdapter(AddMaterialSearchPresenter instance,
      AreaCategoryAdapter secondAdapter) {
    instance.statusAdapter = secondAdapter;
  }

  public static void injectStatusList(AddMaterialSearchPresenter instance,
      List<WareHouseEntity.AreaBean> areaList) {
    instance.statusList = areaList;
  }

  public static void injectAreaAdapter(AddMaterialSearchPresenter instance,
      AreaCategoryAdapter thirdAdapter) {
    instance.areaAdapter = thirdAdapter;
  }
}
