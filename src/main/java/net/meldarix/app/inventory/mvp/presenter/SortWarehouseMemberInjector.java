/*
 * Fills a SortWarehousePresenter's package-visible fields after construction: the error handler, a
 * WarehouseSortAdapter and a warehouse list. Each method stores the reference as given, without
 * copying or null checks, so a later call replaces the earlier value.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseSortAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class SortWarehouseMemberInjector {
  public static void injectErrorHandler(
      SortWarehousePresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAdapter(
      SortWarehousePresenter instance, WarehouseSortAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectWarehouses(
      SortWarehousePresenter instance, List<WareHouseEntity> warehouses) {
    instance.warehouseList = warehouses;
  }
}
