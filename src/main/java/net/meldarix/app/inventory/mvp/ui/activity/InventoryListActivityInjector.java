/*
 * Writes five dependencies into InventoryListActivity: an RxPermissions instance, an inventory
 * adapter, a draft adapter, an RxErrorHandler and a RecyclerView layout manager. Each static
 * method sets one field and nothing else, so the order of calls does not matter and null is stored
 * as given.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;

import net.meldarix.app.inventory.mvp.ui.adapter.InventoryDraftAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryListAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class InventoryListActivityInjector {
  /**
   * This field is typed RxPermissions. InventoryScanAddActivityInjector stores the same type as
   * rxPermissions, so only the field name tells which role it fills here.
   */
  public static void injectAppManager(InventoryListActivity instance, com.tbruyelle.rxpermissions2.RxPermissions appManager) {
    instance.appManager = appManager;
  }

  public static void injectInventoryAdapter(InventoryListActivity instance,
      InventoryListAdapter inventoryAdapter) {
    instance.inventoryAdapter = inventoryAdapter;
  }

  public static void injectDraftAdapter(InventoryListActivity instance,
      InventoryDraftAdapter draftAdapter) {
    instance.draftAdapter = draftAdapter;
  }

  /**
   * The RxErrorHandler is the same type InventoryScanAddActivity receives for its own errorHandler
   * field.
   */
  public static void injectErrorHandler(InventoryListActivity instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * Accepts any RecyclerView.LayoutManager implementation and stores it unchanged.
   */
  public static void injectLayoutManager(InventoryListActivity instance,
      RecyclerView.LayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }
}
