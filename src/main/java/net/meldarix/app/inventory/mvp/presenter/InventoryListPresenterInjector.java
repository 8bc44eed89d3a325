/*
 * Writes six fields of an InventoryListPresenter, one method each, with no checks and no copying.
 * Several parameter names differ from the field they fill, for example filterItems goes into
 * cachedItems and pickerAdapter into cacheAdapter, so the method name, not the parameter name,
 * tells the target.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import com.tbruyelle.rxpermissions2.RxPermissions;
import net.meldarix.app.inventory.mvp.model.entity.InventoryList;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryDraftAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryListAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.OperationRecord;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class InventoryListPresenterInjector {
  public static void injectPermissions(InventoryListPresenter instance, RxPermissions permissions) {
    instance.permissions = permissions;
  }

  public static void injectErrorHandler(InventoryListPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectListAdapter(InventoryListPresenter instance,
      InventoryListAdapter listAdapter) {
    instance.listAdapter = listAdapter;
  }

  /**
   * The list reference is kept as is, so later changes made through the caller's reference are
   * seen by the presenter.
   */
  public static void injectListBeans(InventoryListPresenter instance,
      List<InventoryList.ListBean> list) {
    instance.listBeans = list;
  }

  public static void injectCachedItems(InventoryListPresenter instance,
      List<OperationRecord> filterItems) {
    instance.cachedItems = filterItems;
  }

  public static void injectCacheAdapter(InventoryListPresenter instance,
      InventoryDraftAdapter pickerAdapter) {
    instance.cacheAdapter = pickerAdapter;
  }
}
