/*
 * Builds GoodsListPresenter objects for Dagger from the SingleWarehouseContract model and view
 * plus three injected values. Each get call runs the constructor with the model and view, then
 * sets the error handler, a GoodsAdapter and a list of GoodInfoEntity through
 * GoodsListPresenterInjector. Nothing is cached, so every get returns a new presenter.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import dagger.internal.Factory;
import javax.inject.Provider;

import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.contract.SingleWarehouseContract;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodsAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class GoodsListPresenterFactory implements Factory<GoodsListPresenter> {
  private final Provider<SingleWarehouseContract.SingleWarehouseModel> modelProvider;

  private final Provider<SingleWarehouseContract.SingleWarehouseView> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<GoodsAdapter> adapterProvider;

  /**
   * This provider supplies the presenter's goodsList field through injectGoodsList; the list is
   * passed by reference and not copied.
   */
  private final Provider<List<GoodInfoEntity>> goodInfoListProvider;

  public GoodsListPresenterFactory(
      Provider<SingleWarehouseContract.SingleWarehouseModel> modelProvider, 
      Provider<SingleWarehouseContract.SingleWarehouseView> rootViewProvider, 
      Provider<RxErrorHandler> errorHandlerProvider, 
      Provider<GoodsAdapter> adapterProvider, 
      Provider<List<GoodInfoEntity>> goodInfoListProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.adapterProvider = adapterProvider;
    this.goodInfoListProvider = goodInfoListProvider;
  }

  @Override
  public GoodsListPresenter get() {
    // The adapter and the list are assigned only after construction, so the constructor cannot
    // read them.
    GoodsListPresenter presenter = new GoodsListPresenter(modelProvider.get(), rootViewProvider.get());
    GoodsListPresenterInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
    GoodsListPresenterInjector.injectGoodsAdapter(presenter, adapterProvider.get());
    GoodsListPresenterInjector.injectGoodsList(presenter, goodInfoListProvider.get());
    return presenter;
  }

  /**
   * It does the same as the constructor with identical argument order.
   */
  public static GoodsListPresenterFactory create(
      Provider<SingleWarehouseContract.SingleWarehouseModel> modelProvider, 
      Provider<SingleWarehouseContract.SingleWarehouseView> rootViewProvider, 
      Provider<RxErrorHandler> errorHandlerProvider, 
      Provider<GoodsAdapter> adapterProvider, 
      Provider<List<GoodInfoEntity>> goodInfoListProvider) {
    return new GoodsListPresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider, adapterProvider, goodInfoListProvider);
  }
}
