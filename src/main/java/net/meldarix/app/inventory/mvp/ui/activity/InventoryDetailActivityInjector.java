/*
 * Sets InventoryDetailActivity's detail adapter and its item list.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.InventoryDetailEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryDetailAdapter;

public final class InventoryDetailActivityInjector {
  public static void injectDetailAdapter(InventoryDetailActivity instance,
      InventoryDetailAdapter detailAdapter) {
    instance.detailAdapter = detailAdapter;
  }

  /**
   * The listData argument is stored in detailItems by reference; its entries are
   * InventoryDetailEntity.ListBean objects.
   */
  public static void injectDetailItems(InventoryDetailActivity instance,
      List<InventoryDetailEntity.ListBean> listData) {
    instance.detailItems = listData;
  }
}
