/*
 * Creates InventoryMaterialStoragePresenter objects for Dagger. The model and view providers feed
 * the constructor; afterwards InventoryMaterialStoragePresenterInjector sets the error handler,
 * the MaterialBatchAdapter and the list of MateriaBatch entries, in that order. get() and
 * createPresenter() run the same steps, and create() just forwards to the constructor.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.mvp.contract.InventoryMaterialStorageContract;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialBatchAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class InventoryMaterialStoragePresenterFactory implements Factory<InventoryMaterialStoragePresenter> {
  private final Provider<InventoryMaterialStorageContract.InventoryMaterialStorageModel> modelProvider;

  private final Provider<InventoryMaterialStorageContract.InventoryMaterialStorageView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<MaterialBatchAdapter> adapterProvider;

  /**
   * Supplies the MateriaBatch list that injectBatches stores, by reference, in batches.
   */
  private final Provider<List<MateriaBatch>> batchesProvider;

  /**
   * The five providers are only kept here; none is called until a presenter is requested.
   */
  public InventoryMaterialStoragePresenterFactory(
      Provider<InventoryMaterialStorageContract.InventoryMaterialStorageModel> modelProvider,
      Provider<InventoryMaterialStorageContract.InventoryMaterialStorageView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<MaterialBatchAdapter> adapterProvider,
      Provider<List<MateriaBatch>> batchesProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.adapterProvider = adapterProvider;
    this.batchesProvider = batchesProvider;
  }

  /**
   * One presenter costs five provider calls. The adapter and the batch list come from separate
   * providers, so any link between them is up to those providers or to the presenter.
   */
  @Override
  public InventoryMaterialStoragePresenter get() {
    InventoryMaterialStoragePresenter instance =
        new InventoryMaterialStoragePresenter(modelProvider.get(), viewProvider.get());
    InventoryMaterialStoragePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    InventoryMaterialStoragePresenterInjector.injectAdapter(instance, adapterProvider.get());
    InventoryMaterialStoragePresenterInjector.injectBatches(instance, batchesProvider.get());
    return instance;
  }

  /**
   * Same steps and order as get(); a field added to one method has to be added to the other.
   */
  public InventoryMaterialStoragePresenter createPresenter() {
    InventoryMaterialStoragePresenter instance =
        new InventoryMaterialStoragePresenter(modelProvider.get(), viewProvider.get());
    InventoryMaterialStoragePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    InventoryMaterialStoragePresenterInjector.injectAdapter(instance, adapterProvider.get());
    InventoryMaterialStoragePresenterInjector.injectBatches(instance, batchesProvider.get());
    return instance;
  }

  /**
   * Static wrapper with the constructor's parameter order; a null provider is not caught here and
   * only fails, with a NullPointerException, when a presenter is requested.
   */
  public static InventoryMaterialStoragePresenterFactory create(
      Provider<InventoryMaterialStorageContract.InventoryMaterialStorageModel> modelProvider,
      Provider<InventoryMaterialStorageContract.InventoryMaterialStorageView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<MaterialBatchAdapter> adapterProvider,
      Provider<List<MateriaBatch>> batchesProvider) {
    return new InventoryMaterialStoragePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, adapterProvider, batchesProvider);
  }
}
