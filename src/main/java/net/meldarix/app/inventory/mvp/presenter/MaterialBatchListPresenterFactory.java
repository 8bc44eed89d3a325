/*
 * Assembles a MaterialBatchListPresenter from six providers. The model and view go to its
 * constructor. The error handler, list adapter, batch list and String-keyed batch map are then
 * written into its fields through MaterialBatchListPresenterInjector. Every get() call asks each
 * provider once, in a fixed order, and returns a new presenter that holds exactly the objects
 * those providers returned.
 */
package net.meldarix.app.inventory.mvp.presenter;

import dagger.internal.Factory;
import java.util.List;
import java.util.Map;
import javax.inject.Provider;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.mvp.contract.MaterialBatchListContract;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialBatchInfoAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class MaterialBatchListPresenterFactory implements Factory<MaterialBatchListPresenter> {
  private final Provider<MaterialBatchListContract.Model> modelProvider;

  private final Provider<MaterialBatchListContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<MaterialBatchInfoAdapter> adapterProvider;

  /**
   * Supplies the MateriaBatch list that the presenter keeps as batches. Only the reference is
   * stored, so changes made through it are seen by every other holder of the same list.
   */
  private final Provider<List<MateriaBatch>> batchListProvider;

  /**
   * The map is stored by reference as batchesById, beside the list. Nothing here keeps the map and
   * the list in step with each other.
   */
  private final Provider<Map<String, MateriaBatch>> batchMapProvider;

  public MaterialBatchListPresenterFactory(Provider<MaterialBatchListContract.Model> modelProvider,
      Provider<MaterialBatchListContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<MaterialBatchInfoAdapter> adapterProvider,
      Provider<List<MateriaBatch>> batchListProvider,
      Provider<Map<String, MateriaBatch>> batchMapProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.adapterProvider = adapterProvider;
    this.batchListProvider = batchListProvider;
    this.batchMapProvider = batchMapProvider;
  }

  @Override
  public MaterialBatchListPresenter get() {
    return createPresenter();
  }

  public MaterialBatchListPresenter createPresenter() {
    MaterialBatchListPresenter instance =
        new MaterialBatchListPresenter(modelProvider.get(), viewProvider.get());
    // Field injection happens strictly after construction, so none of these four values is
    // available inside the presenter's constructor.
    MaterialBatchListPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MaterialBatchListPresenterInjector.injectAdapter(instance, adapterProvider.get());
    MaterialBatchListPresenterInjector.injectBatches(instance, batchListProvider.get());
    MaterialBatchListPresenterInjector.injectBatchesById(instance, batchMapProvider.get());
    return instance;
  }

  /**
   * Static form of the constructor and adds no checks. A null provider surfaces only when
   * createPresenter calls get() on it.
   */
  public static MaterialBatchListPresenterFactory create(
      Provider<MaterialBatchListContract.Model> modelProvider,
      Provider<MaterialBatchListContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<MaterialBatchInfoAdapter> adapterProvider,
      Provider<List<MateriaBatch>> batchListProvider,
      Provider<Map<String, MateriaBatch>> batchMapProvider) {
    return new MaterialBatchListPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, adapterProvider, batchListProvider, batchMapProvider);
  }
}
