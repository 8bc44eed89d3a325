/*
 * Writes each of the five injected fields of a ProcessBomDetailPresenter by plain assignment,
 * storing the given reference with no copy or null check. The factory calls these after the
 * constructor. Since each method writes one field and reads nothing, their order affects no field
 * value.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.DialogKeyValueAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomDetailAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class ProcessBomDetailPresenterFieldInjector {
  public static void setErrorHandler(ProcessBomDetailPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setDetailAdapter(ProcessBomDetailPresenter instance,
      ProcessBomDetailAdapter detailAdapter) {
    instance.detailAdapter = detailAdapter;
  }

  /**
   * A DialogKeyValueAdapter goes into infoAdapter, kept separate from detailAdapter.
   */
  public static void setInfoAdapter(ProcessBomDetailPresenter instance,
      DialogKeyValueAdapter infoAdapter) {
    instance.infoAdapter = infoAdapter;
  }

  public static void setInfoItems(ProcessBomDetailPresenter instance,
      List<BaseKeyValue> infoItems) {
    instance.infoItems = infoItems;
  }

  public static void setDetailList(ProcessBomDetailPresenter instance,
      List<ProcessBomDetail> detailList) {
    instance.detailList = detailList;
  }
}
