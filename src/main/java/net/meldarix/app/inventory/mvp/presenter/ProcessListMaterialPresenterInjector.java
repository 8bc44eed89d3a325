/*
 * Writes dependencies straight into three fields of a ProcessListMaterialPresenter, which requires
 * those fields to be reachable from this package. Each setter is a single assignment with no null
 * check.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.ProcessMaterialListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessMaterialAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * <p>
 * 此类是为 {@link ProcessListMaterialPresenter} 中的成员变量进行依赖注入的辅助类
 *
 */
public final class ProcessListMaterialPresenterInjector {
  public static void setAdapter(ProcessListMaterialPresenter instance,
      ProcessMaterialAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * The list reference itself is stored, not a copy, so the presenter and any other holder of that
   * list share one list.
   */
  public static void setLoadedItems(ProcessListMaterialPresenter instance,
      List<ProcessMaterialListEntity.ListBean> dataList) {
    instance.loadedItems = dataList;
  }

  public static void setErrorHandler(ProcessListMaterialPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

}
