/*
 * Creates ProcessBomListPresenter instances from six providers. get builds the presenter from the
 * model and view, then fills in the material list, adapter, error handler and a String-keyed
 * BomMaterial map through ProcessBomListPresenterFieldInjector. The constructor and create only
 * store the providers, and each get call asks every provider once and returns a new presenter.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;
import java.util.Map;

import dagger.internal.Factory;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.ProcessBomListContract;
import net.meldarix.app.inventory.mvp.model.entity.BomMaterial;
import net.meldarix.app.inventory.mvp.ui.adapter.BomMaterialAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class ProcessBomListPresenterFactory implements Factory<ProcessBomListPresenter> {
  private final Provider<ProcessBomListContract.ProcessBomListModel> model;

  private final Provider<ProcessBomListContract.ProcessBomListView> rootView;

  /**
   * Supplies the list for setMaterials. The bomMapProvider below, a Map from String to
   * BomMaterial, feeds setSelectedMaterials despite its name.
   */
  private final Provider<List<BomMaterial>> materialsProvider;

  private final Provider<BomMaterialAdapter> adapterProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Map<String, BomMaterial>> bomMapProvider;

  /**
   * Stores the providers unchanged; none is invoked or checked for null here.
   */
  public ProcessBomListPresenterFactory(
      Provider<ProcessBomListContract.ProcessBomListModel> model,
      Provider<ProcessBomListContract.ProcessBomListView> rootView,
      Provider<List<BomMaterial>> materialsProvider,
      Provider<BomMaterialAdapter> adapterProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Map<String, BomMaterial>> bomMapProvider) {
    this.model = model;
    this.rootView = rootView;
    this.materialsProvider = materialsProvider;
    this.adapterProvider = adapterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.bomMapProvider = bomMapProvider;
  }

  @Override
  public ProcessBomListPresenter get() {
    // The model is fetched before the view, as Java evaluates arguments left to right.
    ProcessBomListPresenter instance = new ProcessBomListPresenter(model.get(), rootView.get());
    // None of these setters reads another field.
    ProcessBomListPresenterFieldInjector.setMaterials(
        instance, materialsProvider.get());
    ProcessBomListPresenterFieldInjector.setAdapter(
        instance, adapterProvider.get());
    ProcessBomListPresenterFieldInjector.setErrorHandler(
        instance, errorHandlerProvider.get());
    // The map lands in selectedMaterials. Whatever map the binding returns is stored as is, so any
    // contents it already holds are kept.
    ProcessBomListPresenterFieldInjector.setSelectedMaterials(
        instance, bomMapProvider.get());
    return instance;
  }

  public static ProcessBomListPresenterFactory create(
      Provider<ProcessBomListContract.ProcessBomListModel> model,
      Provider<ProcessBomListContract.ProcessBomListView> rootView,
      Provider<List<BomMaterial>> materialsProvider,
      Provider<BomMaterialAdapter> adapterProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Map<String, BomMaterial>> bomMapProvider) {
    // Forwards the providers to the constructor in declared order.
    return new ProcessBomListPresenterFactory(model, rootView, materialsProvider, adapterProvider, errorHandlerProvider, bomMapProvider);
  }
}
