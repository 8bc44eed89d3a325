/*
 * Produces NewDispatchPresenter instances for Dagger from twelve stored providers. The constructor
 * and create only keep the providers, and get is where the work happens. It asks the model and
 * view providers for the constructor arguments, then takes one value from each of the other ten
 * providers and passes it to the matching NewDispatchPresenterFieldInjector setter. Calling get
 * twice yields two presenters, each built from a fresh round of provider calls, though the
 * bindings decide whether those calls return the same objects.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dagger.internal.Factory;
import javax.inject.Provider;

import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaBatch;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.contract.NewDispatchContract;
import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodsOutAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MateriaDetailAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class NewDispatchPresenter_Factory implements Factory<NewDispatchPresenter> {
  private final Provider<NewDispatchContract.DispatchModel> model;

  private final Provider<NewDispatchContract.NewDispatchView> rootView;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  /**
   * Feeds setGoodsAdapter; the GoodsOutAdapter type, not the dispatch name, identifies which field
   * it fills.
   */
  private final Provider<GoodsOutAdapter> dispatchAdapterProvider;

  /**
   * Typed as ArrayList to match the parameter of setGoodInfos; a List-typed binding would not
   * satisfy it.
   */
  private final Provider<ArrayList<GoodInfoEntity>> goodInfosProvider;

  private final Provider<Map<String, GoodInfoEntity>> goodInfoMapProvider;

  /**
   * Feeds setMaterialAdapter with a MateriaDetailAdapter, despite the dispatch-detail name.
   */
  private final Provider<MateriaDetailAdapter> dispatchDetailAdapterProvider;

  private final Provider<List<MateriaDetail>> materialDetailsProvider;

  private final Provider<Map<String, MateriaDetail>> materialDetailMapProvider;

  /**
   * Two providers here yield maps from String keys to lists, this one for MateriaBatch and the
   * next for BatchInfoEntity; their declared types keep the two apart.
   */
  private final Provider<Map<String, List<MateriaBatch>>> materialBatchesProvider;

  private final Provider<Map<String, List<BatchInfoEntity>>> batchInfoMapProvider;

  private final Provider<List<BaseKeyValue>> distributionOptionsProvider;

  /**
   * Keeps every provider without invoking or null-checking it, so building the factory triggers no
   * work in the bindings.
   */
  public NewDispatchPresenter_Factory(
      Provider<NewDispatchContract.DispatchModel> model,
      Provider<NewDispatchContract.NewDispatchView> rootView,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<GoodsOutAdapter> dispatchAdapterProvider,
      Provider<ArrayList<GoodInfoEntity>> goodInfosProvider,
      Provider<Map<String, GoodInfoEntity>> goodInfoMapProvider,
      Provider<MateriaDetailAdapter> dispatchDetailAdapterProvider,
      Provider<List<MateriaDetail>> materialDetailsProvider,
      Provider<Map<String, MateriaDetail>> materialDetailMapProvider,
      Provider<Map<String, List<MateriaBatch>>> materialBatchesProvider,
      Provider<Map<String, List<BatchInfoEntity>>> batchInfoMapProvider,
      Provider<List<BaseKeyValue>> distributionOptionsProvider) {
    this.model = model;
    this.rootView = rootView;
    this.errorHandlerProvider = errorHandlerProvider;
    this.dispatchAdapterProvider = dispatchAdapterProvider;
    this.goodInfosProvider = goodInfosProvider;
    this.goodInfoMapProvider = goodInfoMapProvider;
    this.dispatchDetailAdapterProvider = dispatchDetailAdapterProvider;
    this.materialDetailsProvider = materialDetailsProvider;
    this.materialDetailMapProvider = materialDetailMapProvider;
    this.materialBatchesProvider = materialBatchesProvider;
    this.batchInfoMapProvider = batchInfoMapProvider;
    this.distributionOptionsProvider = distributionOptionsProvider;
  }

  @Override
  public NewDispatchPresenter get() {
    // Arguments are evaluated left to right, so the model is fetched before the view. These two
    // are the only values the constructor sees.
    NewDispatchPresenter instance = new NewDispatchPresenter(model.get(), rootView.get());
    // Each setter below assigns one field and reads none, so swapping their order leaves the same
    // field values. It would, however, change the order in which the providers are called.
    NewDispatchPresenterFieldInjector.setErrorHandler(
        instance, errorHandlerProvider.get());
    NewDispatchPresenterFieldInjector.setGoodsAdapter(
        instance, dispatchAdapterProvider.get());
    NewDispatchPresenterFieldInjector.setGoodInfos(
        instance, goodInfosProvider.get());
    NewDispatchPresenterFieldInjector.setGoodInfoMap(
        instance, goodInfoMapProvider.get());
    NewDispatchPresenterFieldInjector.setMaterialAdapter(
        instance, dispatchDetailAdapterProvider.get());
    NewDispatchPresenterFieldInjector.setMaterialDetails(
        instance, materialDetailsProvider.get());
    NewDispatchPresenterFieldInjector.setMaterialDetailMap(
        instance, materialDetailMapProvider.get());
    NewDispatchPresenterFieldInjector.setMaterialBatches(
        instance, materialBatchesProvider.get());
    NewDispatchPresenterFieldInjector.setBatchInfoMap(
        instance, batchInfoMapProvider.get());
    NewDispatchPresenterFieldInjector.setDistributionOptions(
        instance, distributionOptionsProvider.get());
    // If a provider throws, the exception leaves get and the partly filled presenter is dropped.
    return instance;
  }

  /**
   * Static shortcut that forwards the twelve providers to the constructor in the same order and
   * adds no checks.
   */
  public static NewDispatchPresenter_Factory create(
      Provider<NewDispatchContract.DispatchModel> model,
      Provider<NewDispatchContract.NewDispatchView> rootView,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<GoodsOutAdapter> dispatchAdapterProvider,
      Provider<ArrayList<GoodInfoEntity>> goodInfosProvider,
      Provider<Map<String, GoodInfoEntity>> goodInfoMapProvider,
      Provider<MateriaDetailAdapter> dispatchDetailAdapterProvider,
      Provider<List<MateriaDetail>> materialDetailsProvider,
      Provider<Map<String, MateriaDetail>> materialDetailMapProvider,
      Provider<Map<String, List<MateriaBatch>>> materialBatchesProvider,
      Provider<Map<String, List<BatchInfoEntity>>> batchInfoMapProvider,
      Provider<List<BaseKeyValue>> distributionOptionsProvider) {
    return new NewDispatchPresenter_Factory(model, rootView, errorHandlerProvider, dispatchAdapterProvider, goodInfosProvider, goodInfoMapProvider, dispatchDetailAdapterProvider, materialDetailsProvider, materialDetailMapProvider, materialBatchesProvider, batchInfoMapProvider, distributionOptionsProvider);
  }
}
