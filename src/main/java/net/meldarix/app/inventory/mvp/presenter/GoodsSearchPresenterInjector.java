/*
 * Static setters that write the areas list, the error handler and the two AreaCategoryAdapter
 * instances into GoodsSearchPresenter fields, without null checks.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class GoodsSearchPresenterInjector {
  public static void injectAreas(GoodsSearchPresenter presenter, List<WareHouseEntity.AreaBean> areas) {
    presenter.areas = areas;
  }

  public static void injectErrorHandler(GoodsSearchPresenter presenter, RxErrorHandler errorHandler) {
    presenter.errorHandler = errorHandler;
  }

  public static void injectAreaAdapter(GoodsSearchPresenter presenter, AreaCategoryAdapter areaAdapter) {
    presenter.areaAdapter = areaAdapter;
  }

  /**
   * This has the same parameter type as injectAreaAdapter, so the factory must call each setter
   * with the matching provider.
   */
  public static void injectSearchAdapter(GoodsSearchPresenter presenter, AreaCategoryAdapter searchAdapter) {
    presenter.searchAdapter = searchAdapter;
  }
}
