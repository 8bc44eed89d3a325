/*
 * Builds BatchInventoryGoodsListPresenter instances from InventorGoodsContract's model and view
 * plus an InventoryGoodsAdapter and a list of InventoryGoodsEntity. Each build calls the
 * constructor with the model and view, then sets the error handler, goods adapter and goods list
 * through BatchInventoryGoodsListPresenterInjector. Every provider is queried once per build, so
 * sharing of the adapter or list between presenters follows the providers' scoping. Since these
 * fields are set after the constructor returns, the constructor cannot read them.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.meldarix.app.inventory.mvp.contract.InventorGoodsContract;
import net.meldarix.app.inventory.mvp.model.entity.InventoryGoodsEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryGoodsAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * Factory for providing new {@link BatchInventoryGoodsListPresenter} instances
 */
public final class BatchInventoryGoodsListPresenterFactory implements Factory<BatchInventoryGoodsListPresenter> {
  /**
   * Provides the model passed to the presenter's constructor; its type comes from
   * InventorGoodsContract, not from a contract named after this presenter.
   */
  private final Provider<InventorGoodsContract.InventorGoodsModel> modelProvider;

  private final Provider<InventorGoodsContract.InventorGoodsView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  /**
   * Provides the adapter assigned to the presenter's goodsAdapter field.
   */
  private final Provider<InventoryGoodsAdapter> adapterProvider;

  /**
   * Provides the list assigned by reference to the presenter's goodsList field.
   */
  private final Provider<List<InventoryGoodsEntity>> listProvider;

  public BatchInventoryGoodsListPresenterFactory(
      Provider<InventorGoodsContract.InventorGoodsModel> modelProvider,
      Provider<InventorGoodsContract.InventorGoodsView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<InventoryGoodsAdapter> adapterProvider,
      Provider<List<InventoryGoodsEntity>> listProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.adapterProvider = adapterProvider;
    this.listProvider = listProvider;
  }

  /**
   * Delegates to createPresenter, so each call produces a distinct presenter.
   */
  @Override
  public BatchInventoryGoodsListPresenter get() {
    return createPresenter();
  }

  /**
   * The presenter is constructed before anything is injected, and the three fields are then set in
   * the order error handler, adapter, list. No value is checked for null before it is stored.
   */
  public BatchInventoryGoodsListPresenter createPresenter() {
    BatchInventoryGoodsListPresenter presenter =
        new BatchInventoryGoodsListPresenter(modelProvider.get(), viewProvider.get());
    BatchInventoryGoodsListPresenterInjector.setErrorHandler(presenter, errorHandlerProvider.get());
    BatchInventoryGoodsListPresenterInjector.setGoodsAdapter(presenter, adapterProvider.get());
    BatchInventoryGoodsListPresenterInjector.setGoodsList(presenter, listProvider.get());
    return presenter;
  }

  /**
   * Static equivalent of the constructor; it stores the providers without calling any of them.
   */
  public static BatchInventoryGoodsListPresenterFactory create(
      Provider<InventorGoodsContract.InventorGoodsModel> modelProvider,
      Provider<InventorGoodsContract.InventorGoodsView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<InventoryGoodsAdapter> adapterProvider,
      Provider<List<InventoryGoodsEntity>> listProvider) {
    return new BatchInventoryGoodsListPresenterFactory(
        modelProvider, viewProvider, errorHandlerProvider, adapterProvider, listProvider);
  }
}
