/*
 * Places dependencies into a WarehouseListPresenter's package-visible fields after construction:
 * the error handler, a warehouse adapter with its warehouse list, and a shop filter adapter with
 * its filter list. Every method is a single assignment that keeps the exact reference passed, with
 * no null check, so calling a method again replaces the earlier value.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import net.meldarix.app.inventory.entity.ShopFilterEntity;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ShopFilterAdapter2;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseAdapter2;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class WarehouseListMemberInjector {
  public static void injectErrorHandler(
      WarehouseListPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectWarehouseAdapter(
      WarehouseListPresenter instance, WarehouseAdapter2 adapter) {
    instance.warehouseAdapter = adapter;
  }

  public static void injectWarehouses(
      WarehouseListPresenter instance, List<WareHouseEntity> warehouses) {
    instance.warehouseList = warehouses;
  }

  public static void injectShopFilterAdapter(
      WarehouseListPresenter instance, ShopFilterAdapter2 filterAdapter) {
    instance.shopFilterAdapter = filterAdapter;
  }

  public static void injectShopFilterList(
      WarehouseListPresenter instance, List<ShopFilterEntity> shopFilters) {
    instance.shopFilterList = shopFilters;
  }
}
