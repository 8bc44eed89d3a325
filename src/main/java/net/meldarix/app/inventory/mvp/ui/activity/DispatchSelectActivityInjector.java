/*
 * Writes a materiel adapter and a warehouse goods adapter into DispatchSelectActivity's fields by
 * plain assignment.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import net.meldarix.app.inventory.mvp.ui.adapter.MaterielAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseGoodsAdapter;

public final class DispatchSelectActivityInjector {
  /**
   * The parameter type is MaterielAdapter while the target field is named materialAdapter; the
   * value is stored unchanged.
   */
  public static void injectMaterialAdapter(DispatchSelectActivity instance,
      MaterielAdapter materialAdapter) {
    instance.materialAdapter = materialAdapter;
  }

  public static void injectGoodsAdapter(DispatchSelectActivity instance,
      WarehouseGoodsAdapter goodsAdapter) {
    instance.goodsAdapter = goodsAdapter;
  }
}
