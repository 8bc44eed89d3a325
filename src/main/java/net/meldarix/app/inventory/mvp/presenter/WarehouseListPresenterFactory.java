/*
 * Produces WarehouseListPresenter instances for Dagger from seven providers. The
 * WareHouseFilterContract model and view go to the constructor, then WarehouseListMemberInjector
 * sets the error handler, the warehouse adapter and list, and the shop filter adapter and list.
 * Nothing is cached, so each get() builds a new presenter and queries every provider again,
 * leaving any sharing of adapters or lists to the providers' scopes.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.meldarix.app.inventory.entity.ShopFilterEntity;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.WareHouseFilterContract;
import net.meldarix.app.inventory.mvp.ui.adapter.ShopFilterAdapter2;
import net.meldarix.app.inventory.mvp.ui.adapter.WarehouseAdapter2;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * A provider of {@link WarehouseListPresenter}
 */
public final class WarehouseListPresenterFactory implements Factory<WarehouseListPresenter> {
  private final Provider<WareHouseFilterContract.WareHouseFilterModel> modelProvider;
  /**
   * Despite the repository name, it yields the filter view passed as the second constructor
   * argument.
   */
  private final Provider<WareHouseFilterContract.WareHouseFilterView> repositoryProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<WarehouseAdapter2> adapterProvider;
  private final Provider<List<WareHouseEntity>> warehousesProvider;
  /**
   * Its value fills shopFilterAdapter, while adapterProvider fills warehouseAdapter.
   */
  private final Provider<ShopFilterAdapter2> filterAdapterProvider;
  private final Provider<List<ShopFilterEntity>> shopFiltersProvider;

  public WarehouseListPresenterFactory(
      Provider<WareHouseFilterContract.WareHouseFilterModel> modelProvider,
      Provider<WareHouseFilterContract.WareHouseFilterView> repositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<WarehouseAdapter2> adapterProvider,
      Provider<List<WareHouseEntity>> warehousesProvider,
      Provider<ShopFilterAdapter2> filterAdapterProvider,
      Provider<List<ShopFilterEntity>> shopFiltersProvider) {
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.adapterProvider = adapterProvider;
    this.warehousesProvider = warehousesProvider;
    this.filterAdapterProvider = filterAdapterProvider;
    this.shopFiltersProvider = shopFiltersProvider;
  }

  @Override
  public WarehouseListPresenter get() {
    WarehouseListPresenter presenter =
        new WarehouseListPresenter(modelProvider.get(), repositoryProvider.get());
    // Fields are set only after the constructor returns, each adapter just before its list. If any
    // provider throws, get() propagates the exception and the partly filled presenter is lost.
    WarehouseListMemberInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
    WarehouseListMemberInjector.injectWarehouseAdapter(presenter, adapterProvider.get());
    WarehouseListMemberInjector.injectWarehouses(presenter, warehousesProvider.get());
    WarehouseListMemberInjector.injectShopFilterAdapter(presenter, filterAdapterProvider.get());
    WarehouseListMemberInjector.injectShopFilterList(presenter, shopFiltersProvider.get());
    return presenter;
  }

  /**
   * Static shortcut that passes its seven providers in constructor order to a new factory.
   */
  public static WarehouseListPresenterFactory create(
      Provider<WareHouseFilterContract.WareHouseFilterModel> modelProvider,
      Provider<WareHouseFilterContract.WareHouseFilterView> repositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<WarehouseAdapter2> adapterProvider,
      Provider<List<WareHouseEntity>> warehousesProvider,
      Provider<ShopFilterAdapter2> filterAdapterProvider,
      Provider<List<ShopFilterEntity>> shopFiltersProvider) {
    return new WarehouseListPresenterFactory(
        modelProvider,
        repositoryProvider,
        errorHandlerProvider,
        adapterProvider,
        warehousesProvider,
        filterAdapterProvider,
        shopFiltersProvider);
  }
}
