/*
 * Creates InventoryGoodsWithMaterialDetailPresenter objects for Dagger. Five providers are stored
 * at construction. On each request the model and view feed the presenter's constructor, then
 * InventoryGoodsWithMaterialDetailPresenterInjector sets the log adapter, the list of log contents
 * and the error handler, in that order. get() and createPresenter() repeat the same sequence, and
 * create() only forwards to the constructor.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.meldarix.app.inventory.entity.InventoryLogDetail;
import net.meldarix.app.inventory.mvp.contract.InventoryGoodsWithMaterialDetailContract;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryLogDetailAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class InventoryGoodsWithMaterialDetailPresenterFactory implements Factory<InventoryGoodsWithMaterialDetailPresenter> {
  private final Provider<InventoryGoodsWithMaterialDetailContract.InventoryGoodsWithMaterialDetailModel> modelProvider;

  private final Provider<InventoryGoodsWithMaterialDetailContract.InventoryGoodsWithMaterialDetailView> viewProvider;

  private final Provider<InventoryLogDetailAdapter> logAdapterProvider;

  /**
   * Its result is stored in the presenter's logContents field; the list object itself is kept, not
   * copied.
   */
  private final Provider<List<InventoryLogDetail.LogContent>> logListProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public InventoryGoodsWithMaterialDetailPresenterFactory(
      Provider<InventoryGoodsWithMaterialDetailContract.InventoryGoodsWithMaterialDetailModel> modelProvider,
      Provider<InventoryGoodsWithMaterialDetailContract.InventoryGoodsWithMaterialDetailView> viewProvider,
      Provider<InventoryLogDetailAdapter> logAdapterProvider,
      Provider<List<InventoryLogDetail.LogContent>> logListProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.logAdapterProvider = logAdapterProvider;
    this.logListProvider = logListProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * One presenter costs five provider calls. The adapter and the list come from two separate
   * providers, so nothing here ties them together; any link between the adapter and logContents
   * has to be made by the providers or by the presenter.
   */
  @Override
  public InventoryGoodsWithMaterialDetailPresenter get() {
    InventoryGoodsWithMaterialDetailPresenter instance =
        new InventoryGoodsWithMaterialDetailPresenter(modelProvider.get(), viewProvider.get());
    InventoryGoodsWithMaterialDetailPresenterInjector.injectLogAdapter(instance, logAdapterProvider.get());
    InventoryGoodsWithMaterialDetailPresenterInjector.injectLogContents(instance, logListProvider.get());
    InventoryGoodsWithMaterialDetailPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  /**
   * Same steps as get(), so a presenter built here gets its fields in the same order; a new field
   * has to be added to both methods.
   */
  public InventoryGoodsWithMaterialDetailPresenter createPresenter() {
    InventoryGoodsWithMaterialDetailPresenter instance =
        new InventoryGoodsWithMaterialDetailPresenter(modelProvider.get(), viewProvider.get());
    InventoryGoodsWithMaterialDetailPresenterInjector.injectLogAdapter(instance, logAdapterProvider.get());
    InventoryGoodsWithMaterialDetailPresenterInjector.injectLogContents(instance, logListProvider.get());
    InventoryGoodsWithMaterialDetailPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  /**
   * Parameters follow the constructor's order; the adapter and list providers have different
   * types, so swapping them does not compile.
   */
  public static InventoryGoodsWithMaterialDetailPresenterFactory create(
      Provider<InventoryGoodsWithMaterialDetailContract.InventoryGoodsWithMaterialDetailModel> modelProvider,
      Provider<InventoryGoodsWithMaterialDetailContract.InventoryGoodsWithMaterialDetailView> viewProvider,
      Provider<InventoryLogDetailAdapter> logAdapterProvider,
      Provider<List<InventoryLogDetail.LogContent>> logListProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new InventoryGoodsWithMaterialDetailPresenterFactory(modelProvider, viewProvider, logAdapterProvider, logListProvider, errorHandlerProvider);
  }
}
