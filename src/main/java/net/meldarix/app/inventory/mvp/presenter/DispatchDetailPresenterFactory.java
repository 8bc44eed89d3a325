/*
 * Assembles a DispatchDetailPresenter from nine suppliers kept since construction. get() builds
 * the presenter with the model and view. It then sets the error handler, three adapters and three
 * lists on it through DispatchDetailPresenterInjector, so none of these is available during the
 * constructor. Each get() call builds a new presenter and queries every supplier again.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.meldarix.app.inventory.mvp.contract.DispatchDetailContract.DispatchDetailModel;
import net.meldarix.app.inventory.mvp.contract.DispatchDetailContract.DispatchDetailView;
import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity.InvoiceListBean;
import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity.InvoiceListBean.ItemDetailBean.GoodsDetailBean;
import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity.InvoiceListBean.ItemDetailBean.MaterialDetailBean;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchGoodsAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchMaterialAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchTextAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class DispatchDetailPresenterFactory implements Factory<DispatchDetailPresenter> {
  private final Provider<DispatchDetailModel> modelProvider;

  /**
   * The view is the second constructor argument.
   */
  private final Provider<DispatchDetailView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  /**
   * Supplies a DispatchMaterialAdapter, which get() injects into the presenter's detailAdapter
   * member.
   */
  private final Provider<DispatchMaterialAdapter> detailAdapterProvider;

  private final Provider<DispatchGoodsAdapter> goodsAdapterProvider;

  /**
   * Supplies a DispatchTextAdapter, which get() injects into the presenter's materialAdapter
   * member. The adapter type and the member name differ, so check the injector before changing
   * either one.
   */
  private final Provider<DispatchTextAdapter> materialAdapterProvider;

  /**
   * The goods list and the material list come from separate suppliers and are injected as separate
   * members.
   */
  private final Provider<List<GoodsDetailBean>> goodsListProvider;

  private final Provider<List<MaterialDetailBean>> materialListProvider;

  /**
   * Supplies the invoice list, which is the last member injected in get().
   */
  private final Provider<List<InvoiceListBean>> invoiceListProvider;

  public DispatchDetailPresenterFactory(Provider<DispatchDetailModel> modelProvider,
      Provider<DispatchDetailView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<DispatchMaterialAdapter> detailAdapterProvider,
      Provider<DispatchGoodsAdapter> goodsAdapterProvider,
      Provider<DispatchTextAdapter> materialAdapterProvider,
      Provider<List<GoodsDetailBean>> goodsListProvider,
      Provider<List<MaterialDetailBean>> materialListProvider,
      Provider<List<InvoiceListBean>> invoiceListProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.detailAdapterProvider = detailAdapterProvider;
    this.goodsAdapterProvider = goodsAdapterProvider;
    this.materialAdapterProvider = materialAdapterProvider;
    this.goodsListProvider = goodsListProvider;
    this.materialListProvider = materialListProvider;
    this.invoiceListProvider = invoiceListProvider;
  }

  @Override
  public DispatchDetailPresenter get() {
    // The model and view are constructor arguments and must be passed in this order.
    DispatchDetailPresenter instance = new DispatchDetailPresenter(modelProvider.get(), viewProvider.get());
    DispatchDetailPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    // The adapters are injected before the lists, and each injector call assigns exactly one
    // member.
    DispatchDetailPresenterInjector.injectDetailAdapter(instance, detailAdapterProvider.get());
    DispatchDetailPresenterInjector.injectGoodsAdapter(instance, goodsAdapterProvider.get());
    DispatchDetailPresenterInjector.injectMaterialAdapter(instance, materialAdapterProvider.get());
    DispatchDetailPresenterInjector.injectGoodsList(instance, goodsListProvider.get());
    DispatchDetailPresenterInjector.injectMaterialList(instance, materialListProvider.get());
    DispatchDetailPresenterInjector.injectInvoiceList(instance, invoiceListProvider.get());
    return instance;
  }

  public static DispatchDetailPresenterFactory create(
      Provider<DispatchDetailModel> modelProvider,
      Provider<DispatchDetailView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<DispatchMaterialAdapter> detailAdapterProvider,
      Provider<DispatchGoodsAdapter> goodsAdapterProvider,
      Provider<DispatchTextAdapter> materialAdapterProvider,
      Provider<List<GoodsDetailBean>> goodsListProvider,
      Provider<List<MaterialDetailBean>> materialListProvider,
      Provider<List<InvoiceListBean>> invoiceListProvider) {
    // Forwards the nine suppliers unchanged, in constructor order.
    return new DispatchDetailPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, detailAdapterProvider, goodsAdapterProvider, materialAdapterProvider, goodsListProvider, materialListProvider, invoiceListProvider);
  }
}
