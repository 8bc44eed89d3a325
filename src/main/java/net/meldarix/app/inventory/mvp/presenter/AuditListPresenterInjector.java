/*
 * Writes AuditListPresenter's list, errorHandler and adapter fields directly, relying on
 * package-level access to them. Each setter stores exactly the value passed, null included, and
 * overwrites whatever was there.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.AuditListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.AuditListAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * Static helpers that inject the fields of {@link AuditListPresenter}.
 */
public final class AuditListPresenterInjector {
  public static void setList(AuditListPresenter _instance, List<AuditListEntity.ListBean> list) {
    _instance.list = list;
  }

  public static void setErrorHandler(AuditListPresenter _instance, RxErrorHandler errorHandler) {
    _instance.errorHandler = errorHandler;
  }

  public static void setAdapter(AuditListPresenter _instance, AuditListAdapter adapter) {
    _instance.adapter = adapter;
  }
}
