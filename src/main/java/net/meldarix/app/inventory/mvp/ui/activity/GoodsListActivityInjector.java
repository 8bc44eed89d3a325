/*
 * Assigns the goods adapter to GoodsListActivity's field directly, with no null check.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import net.meldarix.app.inventory.mvp.ui.adapter.GoodsAdapter;

public final class GoodsListActivityInjector {
  public static void injectGoodsAdapter(GoodsListActivity instance, GoodsAdapter goodsAdapter) {
    instance.goodsAdapter = goodsAdapter;
  }
}
