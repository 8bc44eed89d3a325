/*
 * Assigns five dependencies onto a ProcessMaterialDetailPresenter by direct field writes, so the
 * target fields must be accessible from this package. Each setter does one assignment and performs
 * no null check.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomLogDetailEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.DialogKeyValueAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomLogAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * <p>
 * 此类是为 {@link ProcessMaterialDetailPresenter} 中的成员变量进行依赖注入的辅助类
 *
 */
public final class ProcessMaterialDetailPresenterInjector {
  /**
   * Stores the caller's list reference, so later additions to that list are visible through
   * infoItems without another call.
   */
  public static void setInfoItems(ProcessMaterialDetailPresenter instance,
      List<BaseKeyValue> keyValues) {
    instance.infoItems = keyValues;
  }

  public static void setInfoAdapter(ProcessMaterialDetailPresenter instance,
      DialogKeyValueAdapter adapter) {
    instance.infoAdapter = adapter;
  }

  public static void setMaterialAdapter(ProcessMaterialDetailPresenter instance,
      ProcessBomLogAdapter materialAdapter) {
    instance.materialAdapter = materialAdapter;
  }

  /**
   * The same sharing rule as setInfoItems applies: bomItems aliases the list that was passed in.
   */
  public static void setBomItems(ProcessMaterialDetailPresenter instance,
      List<ProcessBomLogDetailEntity.ListBean> bomLogList) {
    instance.bomItems = bomLogList;
  }

  public static void setErrorHandler(ProcessMaterialDetailPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

}
