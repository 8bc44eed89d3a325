/*
 * Builds ProcessBomPresenter instances from five providers. get calls the model and view providers
 * for the constructor. It then passes the error handler, a list of ProcessBomListEntity.ListBean
 * items and a ProcessBomListAdapter to ProcessBomPresenterFieldInjector in that order. The
 * constructor and create only keep the providers, so every get call makes a new presenter and asks
 * each provider once.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import dagger.internal.Factory;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.ProcessBomContract;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomListAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class ProcessBomPresenterFactory implements Factory<ProcessBomPresenter> {
  private final Provider<ProcessBomContract.ProcessBomModel> model;

  private final Provider<ProcessBomContract.ProcessBomView> rootView;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  /**
   * Yields the ListBean list stored as bomList; the setter assigns the reference, so its entries
   * are not copied on the way in.
   */
  private final Provider<List<ProcessBomListEntity.ListBean>> bomListProvider;

  private final Provider<ProcessBomListAdapter> adapterProvider;

  /**
   * Keeps the five providers without calling them.
   */
  public ProcessBomPresenterFactory(
      Provider<ProcessBomContract.ProcessBomModel> model,
      Provider<ProcessBomContract.ProcessBomView> rootView,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<List<ProcessBomListEntity.ListBean>> bomListProvider,
      Provider<ProcessBomListAdapter> adapterProvider) {
    this.model = model;
    this.rootView = rootView;
    this.errorHandlerProvider = errorHandlerProvider;
    this.bomListProvider = bomListProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ProcessBomPresenter get() {
    // Arguments are evaluated left to right, so the model provider runs before the view provider.
    ProcessBomPresenter instance = new ProcessBomPresenter(model.get(), rootView.get());
    ProcessBomPresenterFieldInjector.setErrorHandler(
        instance, errorHandlerProvider.get());
    // The binding decides whether this list is shared.
    ProcessBomPresenterFieldInjector.setBomList(
        instance, bomListProvider.get());
    ProcessBomPresenterFieldInjector.setAdapter(
        instance, adapterProvider.get());
    return instance;
  }

  public static ProcessBomPresenterFactory create(
      Provider<ProcessBomContract.ProcessBomModel> model,
      Provider<ProcessBomContract.ProcessBomView> rootView,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<List<ProcessBomListEntity.ListBean>> bomListProvider,
      Provider<ProcessBomListAdapter> adapterProvider) {
    // Uses the same argument order as the constructor.
    return new ProcessBomPresenterFactory(model, rootView, errorHandlerProvider, bomListProvider, adapterProvider);
  }
}
