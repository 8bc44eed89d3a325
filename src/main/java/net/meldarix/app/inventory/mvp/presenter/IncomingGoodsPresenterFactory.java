/*
 * Builds IncomingGoodsPresenter objects for Dagger from the IncomingGoodsContract model and view
 * plus three injected values. Each get call runs the constructor, then uses
 * IncomingGoodsPresenterInjector to set the error handler, an IncomingGoodsAdapter and a list of
 * IncomingGoodsEntity.SuccessBean.ListBean. Nothing is cached, so every get builds a new
 * presenter.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import dagger.internal.Factory;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.IncomingGoodsContract;
import net.meldarix.app.inventory.mvp.model.entity.IncomingGoodsEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.IncomingGoodsAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class IncomingGoodsPresenterFactory implements Factory<IncomingGoodsPresenter> {
  private final Provider<IncomingGoodsContract.IncomingGoodsModelContract> modelProvider;

  private final Provider<IncomingGoodsContract.IncomingGoodsViewContract> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<IncomingGoodsAdapter> adapterProvider;

  /**
   * Despite its name, its list goes through injectDisplayedItems, so the presenter receives it as
   * its displayed items.
   */
  private final Provider<List<IncomingGoodsEntity.SuccessBean.ListBean>> successListProvider;

  public IncomingGoodsPresenterFactory(
      Provider<IncomingGoodsContract.IncomingGoodsModelContract> modelProvider, 
      Provider<IncomingGoodsContract.IncomingGoodsViewContract> rootViewProvider, 
      Provider<RxErrorHandler> errorHandlerProvider, 
      Provider<IncomingGoodsAdapter> adapterProvider, 
      Provider<List<IncomingGoodsEntity.SuccessBean.ListBean>> successListProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.adapterProvider = adapterProvider;
    this.successListProvider = successListProvider;
  }

  @Override
  public IncomingGoodsPresenter get() {
    // The constructor sees none of the three injected values; they are assigned only after it
    // returns.
    IncomingGoodsPresenter presenter = new IncomingGoodsPresenter(modelProvider.get(), rootViewProvider.get());
    IncomingGoodsPresenterInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
    IncomingGoodsPresenterInjector.injectAdapter(presenter, adapterProvider.get());
    // The list is passed by reference, so the presenter works on the very object the provider
    // returned.
    IncomingGoodsPresenterInjector.injectDisplayedItems(presenter, successListProvider.get());
    return presenter;
  }

  /**
   * It does the same as the constructor, with identical argument order.
   */
  public static IncomingGoodsPresenterFactory create(
      Provider<IncomingGoodsContract.IncomingGoodsModelContract> modelProvider, 
      Provider<IncomingGoodsContract.IncomingGoodsViewContract> rootViewProvider, 
      Provider<RxErrorHandler> errorHandlerProvider, 
      Provider<IncomingGoodsAdapter> adapterProvider, 
      Provider<List<IncomingGoodsEntity.SuccessBean.ListBean>> successListProvider) {
    return new IncomingGoodsPresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider, adapterProvider, successListProvider);
  }
}
