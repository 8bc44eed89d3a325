/*
 * Stores three dependencies into a PurchaseDetailPresenter by direct field assignment, relying on
 * those fields being accessible from this package.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.PurchaseDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseDetailAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * <p>
 * 此类是为 {@link PurchaseDetailPresenter} 中的成员变量进行依赖注入的辅助类
 *
 */
public final class PurchaseDetailPresenterInjector {
  /**
   * The list is shared with the caller that supplied it, not copied.
   */
  public static void setDetails(PurchaseDetailPresenter instance,
      List<PurchaseDetail> detailList) {
    instance.details = detailList;
  }

  public static void setErrorHandler(PurchaseDetailPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setAdapter(PurchaseDetailPresenter instance, PurchaseDetailAdapter adapter) {
    instance.adapter = adapter;
  }

}
