/*
 * Static setters that assign the items list, error handler and ItemsAdapter directly onto a
 * MaterialInventoryListPresenter's fields, with no copying and no null checks. The factory calls
 * each of them once, right after construction, and the fields must be visible to this package.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;
import net.meldarix.app.inventory.entity.ItemsBean;
import net.meldarix.app.inventory.mvp.ui.adapter.ItemsAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class MaterialInventoryListPresenterInjector {
  public static void injectItems(MaterialInventoryListPresenter instance,
      List<ItemsBean> items) {
    instance.items = items;
  }

  public static void injectErrorHandler(MaterialInventoryListPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAdapter(MaterialInventoryListPresenter instance,
      ItemsAdapter adapter) {
    instance.adapter = adapter;
  }
}
