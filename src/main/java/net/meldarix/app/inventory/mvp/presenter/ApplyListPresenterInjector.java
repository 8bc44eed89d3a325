/*
 * Sets ApplyListPresenter's list, errorHandler and adapter fields by direct field access, which
 * needs those fields to be visible within this package. Each setter stores its argument as given,
 * including null, and replaces any earlier value.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.ApplyListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyListAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * Static helpers that inject the fields of {@link ApplyListPresenter}.
 */
public final class ApplyListPresenterInjector {
  public static void setList(ApplyListPresenter _instance, List<ApplyListEntity.ListBean> list) {
    _instance.list = list;
  }

  public static void setErrorHandler(ApplyListPresenter _instance, RxErrorHandler errorHandler) {
    _instance.errorHandler = errorHandler;
  }

  public static void setAdapter(ApplyListPresenter _instance, ApplyListAdapter adapter) {
    _instance.adapter = adapter;
  }
}
