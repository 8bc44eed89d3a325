/*
 * Builds GoodsSearchPresenter objects for Dagger. Each get call constructs the presenter from the
 * provided model and view, then injects the error handler, a list of WareHouseEntity.AreaBean and
 * two AreaCategoryAdapter instances through GoodsSearchPresenterInjector. The two adapter
 * providers have the same type, so only their argument position decides which presenter field each
 * one fills.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import dagger.internal.Factory;
import javax.inject.Provider;

import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.GoodsSearchContract;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class GoodsSearchPresenterFactory implements Factory<GoodsSearchPresenter> {
  private final Provider<GoodsSearchContract.Model> modelProvider;

  private final Provider<GoodsSearchContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  /**
   * Supplies the presenter's areas field through injectAreas, passed by reference.
   */
  private final Provider<List<WareHouseEntity.AreaBean>> areaListProvider;

  private final Provider<AreaCategoryAdapter> adapterProvider;

  /**
   * Has the same type as adapterProvider; swapping the two in the constructor or in create would
   * still compile but would put each adapter in the other's field.
   */
  private final Provider<AreaCategoryAdapter> otherAdapterProvider;

  public GoodsSearchPresenterFactory(
      Provider<GoodsSearchContract.Model> modelProvider, 
      Provider<GoodsSearchContract.View> rootViewProvider, 
      Provider<RxErrorHandler> errorHandlerProvider, 
      Provider<List<WareHouseEntity.AreaBean>> areaListProvider, 
      Provider<AreaCategoryAdapter> adapterProvider, 
      Provider<AreaCategoryAdapter> otherAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.areaListProvider = areaListProvider;
    this.adapterProvider = adapterProvider;
    this.otherAdapterProvider = otherAdapterProvider;
  }

  @Override
  public GoodsSearchPresenter get() {
    // Model and view go to the constructor; the four remaining fields are set only after it
    // returns.
    GoodsSearchPresenter presenter = new GoodsSearchPresenter(modelProvider.get(), rootViewProvider.get());
    GoodsSearchPresenterInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
    GoodsSearchPresenterInjector.injectAreas(presenter, areaListProvider.get());
    GoodsSearchPresenterInjector.injectAreaAdapter(presenter, adapterProvider.get());
    // The second adapter goes to searchAdapter, and the first one went to areaAdapter on the line
    // above.
    GoodsSearchPresenterInjector.injectSearchAdapter(presenter, otherAdapterProvider.get());
    return presenter;
  }

  public static GoodsSearchPresenterFactory create(
      Provider<GoodsSearchContract.Model> modelProvider, 
      Provider<GoodsSearchContract.View> rootViewProvider, 
      Provider<RxErrorHandler> errorHandlerProvider, 
      Provider<List<WareHouseEntity.AreaBean>> areaListProvider, 
      Provider<AreaCategoryAdapter> adapterProvider, 
      Provider<AreaCategoryAdapter> otherAdapterProvider) {
    return new GoodsSearchPresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider, areaListProvider, adapterProvider, otherAdapterProvider);
  }
}
