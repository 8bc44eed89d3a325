/*
 * Sets DraftDetailActivity's adapter and goods list by direct field assignment.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import java.util.List;

import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.DraftDetailAdapter;

public final class DraftDetailActivityInjector {
  public static void injectInventoryAdapter(DraftDetailActivity instance,
      DraftDetailAdapter inventoryAdapter) {
    instance.inventoryAdapter = inventoryAdapter;
  }

  /**
   * Stores the caller's list reference itself, not a copy, so later changes to that list are seen
   * by the activity.
   */
  public static void injectGoodsList(DraftDetailActivity instance,
      List<GoodInfoEntity> goodsList) {
    instance.goodsList = goodsList;
  }
}
