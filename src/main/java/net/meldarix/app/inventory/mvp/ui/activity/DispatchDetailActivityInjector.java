/*
 * Assigns three adapters straight into a DispatchDetailActivity's fields, one static method per
 * field, with no checks, so passing null simply stores null. The direct field writes need those
 * fields to be non-private, which works because this class sits in the activity's package.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import net.meldarix.app.inventory.mvp.ui.adapter.DispatchGoodsAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchMaterialAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchTextAdapter;

public final class DispatchDetailActivityInjector {
  public static void injectMaterielAdapter(DispatchDetailActivity instance,
      DispatchMaterialAdapter materielAdapter) {
    instance.materielAdapter = materielAdapter;
  }

  public static void injectGoodsAdapter(DispatchDetailActivity instance,
      DispatchGoodsAdapter goodsAdapter) {
    instance.goodsAdapter = goodsAdapter;
  }

  public static void injectInvoiceAdapter(DispatchDetailActivity instance,
      DispatchTextAdapter invoiceAdapter) {
    instance.invoiceAdapter = invoiceAdapter;
  }
}
