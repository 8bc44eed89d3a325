/*
 * Static setters that write each post-construction dependency of a DispatchDetailPresenter
 * straight into its fields, so those fields must be reachable from this package. Each method
 * assigns one field, does no null check, and replaces any earlier value.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity.InvoiceListBean;
import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity.InvoiceListBean.ItemDetailBean.GoodsDetailBean;
import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity.InvoiceListBean.ItemDetailBean.MaterialDetailBean;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchGoodsAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchMaterialAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchTextAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class DispatchDetailPresenterInjector {
  public static void injectErrorHandler(DispatchDetailPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * The DispatchMaterialAdapter argument ends up in the detailAdapter field.
   */
  public static void injectDetailAdapter(DispatchDetailPresenter instance,
      DispatchMaterialAdapter detailAdapter) {
    instance.detailAdapter = detailAdapter;
  }

  public static void injectGoodsAdapter(DispatchDetailPresenter instance,
      DispatchGoodsAdapter goodsAdapter) {
    instance.goodsAdapter = goodsAdapter;
  }

  /**
   * Stores a DispatchTextAdapter in the field named materialAdapter.
   */
  public static void injectMaterialAdapter(DispatchDetailPresenter instance,
      DispatchTextAdapter materialAdapter) {
    instance.materialAdapter = materialAdapter;
  }

  /**
   * Stores the list reference itself rather than a copy, so changes made through either reference
   * are seen by both the caller and the presenter.
   */
  public static void injectGoodsList(DispatchDetailPresenter instance, List<GoodsDetailBean> goodsList) {
    instance.goodsList = goodsList;
  }

  public static void injectMaterialList(DispatchDetailPresenter instance,
      List<MaterialDetailBean> materialList) {
    instance.materialList = materialList;
  }

  public static void injectInvoiceList(DispatchDetailPresenter instance,
      List<InvoiceListBean> invoiceList) {
    instance.invoiceList = invoiceList;
  }
}
