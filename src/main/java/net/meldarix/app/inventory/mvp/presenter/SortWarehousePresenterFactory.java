/*
 * Creates SortWarehousePresenter instances for Dagger. get() passes the WareHouseContract model
 * and view from two providers into the constructor, then sets the error handler, sort adapter and
 * warehouse list through SortWarehouseMemberInjector. No instance is cached, so every get() builds
 * a new presenter and reads every provider again; whether adapter and list objects are shared is
 * up to the providers' scopes.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.WareHouseContract;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseSortAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * A provider of {@link SortWarehousePresenter}
 */
public final class SortWarehousePresenterFactory implements Factory<SortWarehousePresenter> {
  private final Provider<WareHouseContract.WareHouseModel> modelProvider;
  /**
   * Holds the view provider under a repository name; its value is the constructor's second
   * argument.
   */
  private final Provider<WareHouseContract.WareHouseView> repositoryProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<WarehouseSortAdapter> adapterProvider;
  private final Provider<List<WareHouseEntity>> warehousesProvider;

  public SortWarehousePresenterFactory(
      Provider<WareHouseContract.WareHouseModel> modelProvider,
      Provider<WareHouseContract.WareHouseView> repositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<WarehouseSortAdapter> adapterProvider,
      Provider<List<WareHouseEntity>> warehousesProvider) {
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.adapterProvider = adapterProvider;
    this.warehousesProvider = warehousesProvider;
  }

  @Override
  public SortWarehousePresenter get() {
    SortWarehousePresenter presenter =
        new SortWarehousePresenter(modelProvider.get(), repositoryProvider.get());
    // Fields are filled only after the constructor returns, so the constructor cannot see the
    // handler, adapter or list from this factory.
    SortWarehouseMemberInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
    SortWarehouseMemberInjector.injectAdapter(presenter, adapterProvider.get());
    SortWarehouseMemberInjector.injectWarehouses(presenter, warehousesProvider.get());
    return presenter;
  }

  /**
   * Static helper equivalent to calling the constructor with the same five providers in the same
   * order.
   */
  public static SortWarehousePresenterFactory create(
      Provider<WareHouseContract.WareHouseModel> modelProvider,
      Provider<WareHouseContract.WareHouseView> repositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<WarehouseSortAdapter> adapterProvider,
      Provider<List<WareHouseEntity>> warehousesProvider) {
    return new SortWarehousePresenterFactory(
        modelProvider, repositoryProvider, errorHandlerProvider, adapterProvider, warehousesProvider);
  }
}
