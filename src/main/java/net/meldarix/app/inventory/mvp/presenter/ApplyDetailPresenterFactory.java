/*
 * Builds ApplyDetailPresenter instances for Dagger from nine javax.inject Providers. Each get()
 * asks every provider for a value, passes the model and view into the presenter's constructor,
 * then hands the other seven values to ApplyDetailMemberInjector to fill fields. Those fields are
 * set only after the constructor returns, so the constructor cannot rely on the injected error
 * handler, adapters or lists. The factory caches nothing, so whether presenters get shared or
 * fresh adapters and lists depends only on how the supplied providers are scoped.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.meldarix.app.inventory.mvp.contract.ApplyDetailContract;
import net.meldarix.app.inventory.mvp.model.entity.ApplyDispatchEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyGoodsEntity;
import net.meldarix.app.inventory.mvp.model.entity.ApplyMaterialEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyGoodsDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyMaterialAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * A provider of {@link ApplyDetailPresenter}
 */
public final class ApplyDetailPresenterFactory implements Factory<ApplyDetailPresenter> {
  private final Provider<ApplyDetailContract.ApplyDetailModel> modelProvider;
  /**
   * Despite its name, this provider supplies the view side of the contract, which becomes the
   * constructor's second argument.
   */
  private final Provider<ApplyDetailContract.ApplyDetailView> repositoryProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  /**
   * This provider feeds the goodsAdapter field, detailAdapterProvider feeds materialAdapter, and
   * filterAdapterProvider feeds dispatchAdapter, so provider names do not match field names.
   */
  private final Provider<ApplyGoodsDetailAdapter> adapterProvider;
  private final Provider<ApplyMaterialAdapter> detailAdapterProvider;
  private final Provider<ApplyDetailAdapter> filterAdapterProvider;
  private final Provider<List<ApplyGoodsEntity.ListBean>> goodsListProvider;
  private final Provider<List<ApplyMaterialEntity.ListBean>> materialListProvider;
  private final Provider<List<ApplyDispatchEntity.ListBean>> dispatchListProvider;

  public ApplyDetailPresenterFactory(
      Provider<ApplyDetailContract.ApplyDetailModel> modelProvider,
      Provider<ApplyDetailContract.ApplyDetailView> repositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<ApplyGoodsDetailAdapter> adapterProvider,
      Provider<ApplyMaterialAdapter> detailAdapterProvider,
      Provider<ApplyDetailAdapter> filterAdapterProvider,
      Provider<List<ApplyGoodsEntity.ListBean>> goodsListProvider,
      Provider<List<ApplyMaterialEntity.ListBean>> materialListProvider,
      Provider<List<ApplyDispatchEntity.ListBean>> dispatchListProvider) {
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.adapterProvider = adapterProvider;
    this.detailAdapterProvider = detailAdapterProvider;
    this.filterAdapterProvider = filterAdapterProvider;
    this.goodsListProvider = goodsListProvider;
    this.materialListProvider = materialListProvider;
    this.dispatchListProvider = dispatchListProvider;
  }

  @Override
  public ApplyDetailPresenter get() {
    // The model is requested before the view, and both before any field provider. If a provider
    // throws, no presenter is returned and the exception propagates out of get().
    ApplyDetailPresenter presenter =
        new ApplyDetailPresenter(modelProvider.get(), repositoryProvider.get());
    // The error handler goes in first, then the three adapters, then the three lists. Each setter
    // is independent, so this order matters only if a provider's get() has side effects.
    ApplyDetailMemberInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
    ApplyDetailMemberInjector.injectGoodsAdapter(presenter, adapterProvider.get());
    ApplyDetailMemberInjector.injectMaterialAdapter(presenter, detailAdapterProvider.get());
    ApplyDetailMemberInjector.injectDispatchAdapter(presenter, filterAdapterProvider.get());
    ApplyDetailMemberInjector.injectGoodsList(presenter, goodsListProvider.get());
    ApplyDetailMemberInjector.injectMaterialList(presenter, materialListProvider.get());
    ApplyDetailMemberInjector.injectDispatchList(presenter, dispatchListProvider.get());
    return presenter;
  }

  /**
   * Static entry point that forwards its arguments, in the constructor's parameter order, to a new
   * factory; every call makes a separate instance.
   */
  public static ApplyDetailPresenterFactory create(
      Provider<ApplyDetailContract.ApplyDetailModel> modelProvider,
      Provider<ApplyDetailContract.ApplyDetailView> repositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<ApplyGoodsDetailAdapter> adapterProvider,
      Provider<ApplyMaterialAdapter> detailAdapterProvider,
      Provider<ApplyDetailAdapter> filterAdapterProvider,
      Provider<List<ApplyGoodsEntity.ListBean>> goodsListProvider,
      Provider<List<ApplyMaterialEntity.ListBean>> materialListProvider,
      Provider<List<ApplyDispatchEntity.ListBean>> dispatchListProvider) {
    return new ApplyDetailPresenterFactory(
        modelProvider,
        repositoryProvider,
        errorHandlerProvider,
        adapterProvider,
        detailAdapterProvider,
        filterAdapterProvider,
        goodsListProvider,
        materialListProvider,
        dispatchListProvider);
  }
}
