/*
 * Writes the error handler, adapter and dispatch list of a DispatchListPresenter directly into its
 * fields, one field per method, replacing any earlier values.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.DispatchListEntity.ListBean;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchListAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class DispatchListPresenterInjector {
  public static void injectErrorHandler(DispatchListPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAdapter(DispatchListPresenter instance, DispatchListAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * Keeps the given list reference rather than a copy.
   */
  public static void injectDispatchList(DispatchListPresenter instance, List<ListBean> dispatchList) {
    instance.dispatchList = dispatchList;
  }
}
