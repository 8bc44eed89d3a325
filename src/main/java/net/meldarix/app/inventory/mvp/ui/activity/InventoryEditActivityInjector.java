/*
 * Sets InventoryEditActivity's edit adapter and its goods info list by direct assignment.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import java.util.ArrayList;

import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryEditAdapter;

public final class InventoryEditActivityInjector {
  public static void injectGoodsAdapter(InventoryEditActivity instance,
      InventoryEditAdapter goodsAdapter) {
    instance.goodsAdapter = goodsAdapter;
  }

  /**
   * The ArrayList is stored by reference, so the activity and the caller share one list.
   */
  public static void injectGoodInfoList(InventoryEditActivity instance,
      ArrayList<GoodInfoEntity> goodInfoList) {
    instance.goodInfoList = goodInfoList;
  }
}
