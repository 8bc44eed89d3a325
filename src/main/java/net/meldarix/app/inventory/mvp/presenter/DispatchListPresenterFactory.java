/*
 * Builds a DispatchListPresenter. The model and view suppliers go into its constructor. The error
 * handler, the DispatchListAdapter and the ListBean list are then set on the finished object
 * through DispatchListPresenterInjector. Each get() makes a new presenter and calls all five
 * suppliers again.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.meldarix.app.inventory.mvp.contract.DispatchListContract.DispatchListModel;
import net.meldarix.app.inventory.mvp.contract.DispatchListContract.DispatchListView;
import net.meldarix.app.inventory.mvp.model.entity.DispatchListEntity.ListBean;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchListAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class DispatchListPresenterFactory implements Factory<DispatchListPresenter> {
  private final Provider<DispatchListModel> modelProvider;

  private final Provider<DispatchListView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<DispatchListAdapter> adapterProvider;

  /**
   * Supplies the dispatch list, which is stored in the presenter's dispatchList member.
   */
  private final Provider<List<ListBean>> listProvider;

  public DispatchListPresenterFactory(Provider<DispatchListModel> modelProvider,
      Provider<DispatchListView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<DispatchListAdapter> adapterProvider,
      Provider<List<ListBean>> listProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.adapterProvider = adapterProvider;
    this.listProvider = listProvider;
  }

  @Override
  public DispatchListPresenter get() {
    // Construction comes first, so the three injected members stay unset until the calls below
    // run.
    DispatchListPresenter instance = new DispatchListPresenter(modelProvider.get(), viewProvider.get());
    DispatchListPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    // The adapter and the list are injected as two separate members. Any link between them depends
    // only on what the suppliers return.
    DispatchListPresenterInjector.injectAdapter(instance, adapterProvider.get());
    DispatchListPresenterInjector.injectDispatchList(instance, listProvider.get());
    return instance;
  }

  public static DispatchListPresenterFactory create(
      Provider<DispatchListModel> modelProvider,
      Provider<DispatchListView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<DispatchListAdapter> adapterProvider,
      Provider<List<ListBean>> listProvider) {
    // Uses the same suppliers in the same order as the constructor.
    return new DispatchListPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, adapterProvider, listProvider);
  }
}
