/*
 * Builds GoodBatchInventoryPresenter objects for Dagger from seven javax.inject.Provider handles.
 * On each get call the model and the view go to the constructor. The goods list, the batch map,
 * the parameter map and the adapter are then pulled and written into presenter fields through
 * GoodBatchInventoryPresenterInjector. A new presenter is created on every call, and any sharing
 * of lists or maps between presenters comes only from what the providers return.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dagger.internal.Factory;
import javax.inject.Provider;

import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.mvp.contract.InventoryGoodsContract;
import net.meldarix.app.inventory.mvp.model.entity.InventoryGoodsEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.BatchInventoryAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class GoodBatchInventoryPresenterFactory implements Factory<GoodBatchInventoryPresenter> {
  private final Provider<InventoryGoodsContract.InventoryGoodsModel> modelProvider;

  private final Provider<InventoryGoodsContract.InventoryGoodsView> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  /**
   * Its ArrayList<InventoryGoodsEntity> is written to the presenter's goodList field through
   * injectGoodList.
   */
  private final Provider<ArrayList<InventoryGoodsEntity>> goodsListProvider;

  /**
   * A map from String keys to lists of BatchInfoEntity, passed on as is to the presenter's
   * batchMap field.
   */
  private final Provider<Map<String, List<BatchInfoEntity>>> batchMapProvider;

  /**
   * A map from String to String, passed on as is to the presenter's paramMap field.
   */
  private final Provider<Map<String, String>> paramMapProvider;

  private final Provider<BatchInventoryAdapter> adapterProvider;

  /**
   * The constructor only stores the providers; none of them is called until get, so a null
   * provider fails at that point.
   */
  public GoodBatchInventoryPresenterFactory(
      Provider<InventoryGoodsContract.InventoryGoodsModel> modelProvider, 
      Provider<InventoryGoodsContract.InventoryGoodsView> rootViewProvider, 
      Provider<RxErrorHandler> errorHandlerProvider, 
      Provider<ArrayList<InventoryGoodsEntity>> goodsListProvider, 
      Provider<Map<String, List<BatchInfoEntity>>> batchMapProvider, 
      Provider<Map<String, String>> paramMapProvider, 
      Provider<BatchInventoryAdapter> adapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.goodsListProvider = goodsListProvider;
    this.batchMapProvider = batchMapProvider;
    this.paramMapProvider = paramMapProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public GoodBatchInventoryPresenter get() {
    // The model and the view are the only constructor arguments, so the presenter's constructor
    // runs before any of the five fields below are set.
    GoodBatchInventoryPresenter presenter = new GoodBatchInventoryPresenter(modelProvider.get(), rootViewProvider.get());
    GoodBatchInventoryPresenterInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
    GoodBatchInventoryPresenterInjector.injectGoodList(presenter, goodsListProvider.get());
    GoodBatchInventoryPresenterInjector.injectBatchMap(presenter, batchMapProvider.get());
    GoodBatchInventoryPresenterInjector.injectParamMap(presenter, paramMapProvider.get());
    // The order of these calls has no effect, because each injector call only assigns one field
    // and no presenter code runs between them.
    GoodBatchInventoryPresenterInjector.injectAdapter(presenter, adapterProvider.get());
    return presenter;
  }

  /**
   * It does the same as the constructor, with the same argument order.
   */
  public static GoodBatchInventoryPresenterFactory create(
      Provider<InventoryGoodsContract.InventoryGoodsModel> modelProvider, 
      Provider<InventoryGoodsContract.InventoryGoodsView> rootViewProvider, 
      Provider<RxErrorHandler> errorHandlerProvider, 
      Provider<ArrayList<InventoryGoodsEntity>> goodsListProvider, 
      Provider<Map<String, List<BatchInfoEntity>>> batchMapProvider, 
      Provider<Map<String, String>> paramMapProvider, 
      Provider<BatchInventoryAdapter> adapterProvider) {
    return new GoodBatchInventoryPresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider, goodsListProvider, batchMapProvider, paramMapProvider, adapterProvider);
  }
}
