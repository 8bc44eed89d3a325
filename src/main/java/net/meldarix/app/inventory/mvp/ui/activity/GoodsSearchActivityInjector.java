/*
 * Sets two AreaCategoryAdapter fields on GoodsSearchActivity, one for goods types and one for
 * warehouses. Both parameters share a type, so passing one instance to both setters makes the
 * fields share it.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;

public final class GoodsSearchActivityInjector {
  public static void injectGoodsTypeAdapter(GoodsSearchActivity instance,
      AreaCategoryAdapter goodsTypeAdapter) {
    instance.goodsTypeAdapter = goodsTypeAdapter;
  }

  public static void injectWarehouseAdapter(GoodsSearchActivity instance,
      AreaCategoryAdapter warehouseAdapter) {
    instance.warehouseAdapter = warehouseAdapter;
  }
}
