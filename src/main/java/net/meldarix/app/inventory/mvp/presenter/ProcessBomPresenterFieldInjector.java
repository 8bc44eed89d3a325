/*
 * Sets the three injected fields of a ProcessBomPresenter, one assignment per method, keeping
 * references as given with no null checks. Because this class writes the fields directly from the
 * same package, they cannot be private.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.ProcessBomListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomListAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class ProcessBomPresenterFieldInjector {
  public static void setErrorHandler(ProcessBomPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setBomList(ProcessBomPresenter instance,
      List<ProcessBomListEntity.ListBean> bomList) {
    instance.bomList = bomList;
  }

  public static void setAdapter(ProcessBomPresenter instance,
      ProcessBomListAdapter adapter) {
    instance.adapter = adapter;
  }
}
