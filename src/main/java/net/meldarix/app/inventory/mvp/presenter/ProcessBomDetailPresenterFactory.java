/*
 * Assembles ProcessBomDetailPresenter instances from seven providers. get passes the model and
 * view providers' results to the constructor. It then takes one value each for the error handler,
 * two adapters and two lists, and hands them to the ProcessBomDetailPresenterFieldInjector setters
 * in a fixed order. The constructor and create merely store the providers, so any failure in a
 * binding surfaces only when get calls it.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import dagger.internal.Factory;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.ProcessBomDetailContract;
import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.DialogKeyValueAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomDetailAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class ProcessBomDetailPresenterFactory implements Factory<ProcessBomDetailPresenter> {
  private final Provider<ProcessBomDetailContract.ProcessBomDetailModel> model;

  private final Provider<ProcessBomDetailContract.ProcessBomDetailView> rootView;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  /**
   * Feeds setDetailAdapter, while tagAdapterProvider below feeds setInfoAdapter with a
   * DialogKeyValueAdapter. The setter names, not these field names, match the presenter's fields.
   */
  private final Provider<ProcessBomDetailAdapter> adapterProvider;

  private final Provider<DialogKeyValueAdapter> tagAdapterProvider;

  /**
   * Supplies infoItems, the BaseKeyValue list, while processBomDetailsProvider supplies
   * detailList.
   */
  private final Provider<List<BaseKeyValue>> infoItemsProvider;

  private final Provider<List<ProcessBomDetail>> processBomDetailsProvider;

  public ProcessBomDetailPresenterFactory(
      Provider<ProcessBomDetailContract.ProcessBomDetailModel> model,
      Provider<ProcessBomDetailContract.ProcessBomDetailView> rootView,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<ProcessBomDetailAdapter> adapterProvider,
      Provider<DialogKeyValueAdapter> tagAdapterProvider,
      Provider<List<BaseKeyValue>> infoItemsProvider,
      Provider<List<ProcessBomDetail>> processBomDetailsProvider) {
    this.model = model;
    this.rootView = rootView;
    this.errorHandlerProvider = errorHandlerProvider;
    this.adapterProvider = adapterProvider;
    this.tagAdapterProvider = tagAdapterProvider;
    this.infoItemsProvider = infoItemsProvider;
    this.processBomDetailsProvider = processBomDetailsProvider;
  }

  @Override
  public ProcessBomDetailPresenter get() {
    // The model is fetched before the view because Java evaluates arguments left to right. The
    // five later values reach the presenter only after its constructor has finished.
    ProcessBomDetailPresenter instance = new ProcessBomDetailPresenter(model.get(), rootView.get());
    ProcessBomDetailPresenterFieldInjector.setErrorHandler(
        instance, errorHandlerProvider.get());
    ProcessBomDetailPresenterFieldInjector.setDetailAdapter(
        instance, adapterProvider.get());
    ProcessBomDetailPresenterFieldInjector.setInfoAdapter(
        instance, tagAdapterProvider.get());
    ProcessBomDetailPresenterFieldInjector.setInfoItems(
        instance, infoItemsProvider.get());
    ProcessBomDetailPresenterFieldInjector.setDetailList(
        instance, processBomDetailsProvider.get());
    // Each call returns a new presenter; whether its lists and adapters are shared with earlier
    // ones depends on the bindings.
    return instance;
  }

  public static ProcessBomDetailPresenterFactory create(
      Provider<ProcessBomDetailContract.ProcessBomDetailModel> model,
      Provider<ProcessBomDetailContract.ProcessBomDetailView> rootView,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<ProcessBomDetailAdapter> adapterProvider,
      Provider<DialogKeyValueAdapter> tagAdapterProvider,
      Provider<List<BaseKeyValue>> infoItemsProvider,
      Provider<List<ProcessBomDetail>> processBomDetailsProvider) {
    return new ProcessBomDetailPresenterFactory(model, rootView, errorHandlerProvider, adapterProvider, tagAdapterProvider, infoItemsProvider, processBomDetailsProvider);
  }
}
