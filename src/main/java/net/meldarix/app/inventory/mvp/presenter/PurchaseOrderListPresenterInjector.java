/*
 * Assigns five fields of a PurchaseOrderListPresenter, each through one direct write, so each
 * field must be reachable from this package.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import net.meldarix.app.inventory.entity.PurchaseTemplatesEntity;
import net.meldarix.app.inventory.mvp.model.entity.PurchaseOrderListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseOrderAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseTemplateAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * <p>
 * 此类是为 {@link PurchaseOrderListPresenter} 中的成员变量进行依赖注入的辅助类
 *
 */
public final class PurchaseOrderListPresenterInjector {
  public static void setAdapter(PurchaseOrderListPresenter instance,
      PurchaseOrderAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * The order list is kept by reference, so orders and the supplier's list are the same object.
   */
  public static void setOrders(PurchaseOrderListPresenter instance,
      List<PurchaseOrderListEntity.ListBean> orderList) {
    instance.orders = orderList;
  }

  public static void setErrorHandler(PurchaseOrderListPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * Stores the adapter reference as given. A null argument is accepted and simply stored.
   */
  public static void setTemplateAdapter(PurchaseOrderListPresenter instance,
      PurchaseTemplateAdapter dialog) {
    instance.templateAdapter = dialog;
  }

  /**
   * The same aliasing applies here: templates refers to the caller's list itself.
   */
  public static void setTemplates(PurchaseOrderListPresenter instance,
      List<PurchaseTemplatesEntity> templateList) {
    instance.templates = templateList;
  }

}
