/*
 * Builds GoodsBatchListPresenter objects for Dagger. Each get call constructs the presenter from
 * the provided model and view, then uses GoodsBatchListPresenterInjector to set three fields: the
 * error handler, a list of BatchInfoEntity and a BatchInfoAdapter2. If the list provider and the
 * adapter's own wiring return the same list object, the presenter and the adapter share it; the
 * factory only passes references on.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import dagger.internal.Factory;
import javax.inject.Provider;

import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.mvp.contract.BatchInfoContract;
import net.meldarix.app.inventory.mvp.ui.adapter.BatchInfoAdapter2;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class GoodsBatchListPresenterFactory implements Factory<GoodsBatchListPresenter> {
  private final Provider<BatchInfoContract.BatchInfoModel> modelProvider;

  private final Provider<BatchInfoContract.BatchInfoView> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  /**
   * This provider supplies the presenter's batchInfos field through injectBatchInfos.
   */
  private final Provider<List<BatchInfoEntity>> batchListProvider;

  /**
   * This provider supplies the presenter's batchAdapter field through injectBatchAdapter.
   */
  private final Provider<BatchInfoAdapter2> adapterProvider;

  public GoodsBatchListPresenterFactory(
      Provider<BatchInfoContract.BatchInfoModel> modelProvider, 
      Provider<BatchInfoContract.BatchInfoView> rootViewProvider, 
      Provider<RxErrorHandler> errorHandlerProvider, 
      Provider<List<BatchInfoEntity>> batchListProvider, 
      Provider<BatchInfoAdapter2> adapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.batchListProvider = batchListProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public GoodsBatchListPresenter get() {
    // None of the three injected fields is set yet when the constructor runs; they are only
    // assigned after it returns.
    GoodsBatchListPresenter presenter = new GoodsBatchListPresenter(modelProvider.get(), rootViewProvider.get());
    GoodsBatchListPresenterInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
    GoodsBatchListPresenterInjector.injectBatchInfos(presenter, batchListProvider.get());
    GoodsBatchListPresenterInjector.injectBatchAdapter(presenter, adapterProvider.get());
    return presenter;
  }

  /**
   * It does the same as the constructor, with the same parameter order.
   */
  public static GoodsBatchListPresenterFactory create(
      Provider<BatchInfoContract.BatchInfoModel> modelProvider, 
      Provider<BatchInfoContract.BatchInfoView> rootViewProvider, 
      Provider<RxErrorHandler> errorHandlerProvider, 
      Provider<List<BatchInfoEntity>> batchListProvider, 
      Provider<BatchInfoAdapter2> adapterProvider) {
    return new GoodsBatchListPresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider, batchListProvider, adapterProvider);
  }
}
