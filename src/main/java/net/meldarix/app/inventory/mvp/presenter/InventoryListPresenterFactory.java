/*
 * Builds InventoryListPresenter objects for Dagger from eight stored providers. A request
 * constructs the presenter from the model and view, then InventoryListPresenterInjector sets, in
 * this order, the RxPermissions, the error handler, the list adapter, the list of ListBean items,
 * the OperationRecord list and the draft adapter. get() and createPresenter() carry out the same
 * sequence, and create() is a static wrapper around the constructor.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import com.tbruyelle.rxpermissions2.RxPermissions;
import net.meldarix.app.inventory.mvp.contract.InventoryListContract;
import net.meldarix.app.inventory.mvp.model.entity.InventoryList;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryDraftAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryListAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.OperationRecord;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class InventoryListPresenterFactory implements Factory<InventoryListPresenter> {
  private final Provider<InventoryListContract.InventoryListModel> modelProvider;

  private final Provider<InventoryListContract.InventoryListView> viewProvider;

  /**
   * Supplies the RxPermissions instance that injectPermissions stores in permissions.
   */
  private final Provider<RxPermissions> permissionsProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<InventoryListAdapter> listAdapterProvider;

  /**
   * Supplies the list of InventoryList.ListBean entries that injectListBeans stores in listBeans;
   * the presenter keeps that list object itself.
   */
  private final Provider<List<InventoryList.ListBean>> listBeansProvider;

  /**
   * This list ends up in cachedItems, and the cacheAdapterProvider adapter ends up in cacheAdapter
   * through injectCacheAdapter.
   */
  private final Provider<List<OperationRecord>> filterItemsProvider;

  private final Provider<InventoryDraftAdapter> cacheAdapterProvider;

  /**
   * All eight providers are only stored here; none is called until a presenter is requested, so
   * creating the factory resolves no dependency.
   */
  public InventoryListPresenterFactory(
      Provider<InventoryListContract.InventoryListModel> modelProvider,
      Provider<InventoryListContract.InventoryListView> viewProvider,
      Provider<RxPermissions> permissionsProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<InventoryListAdapter> listAdapterProvider,
      Provider<List<InventoryList.ListBean>> listBeansProvider,
      Provider<List<OperationRecord>> filterItemsProvider,
      Provider<InventoryDraftAdapter> cacheAdapterProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.permissionsProvider = permissionsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.listAdapterProvider = listAdapterProvider;
    this.listBeansProvider = listBeansProvider;
    this.filterItemsProvider = filterItemsProvider;
    this.cacheAdapterProvider = cacheAdapterProvider;
  }

  /**
   * Each call makes eight provider calls, model then view for the constructor, then one for each
   * injected field. The two list providers differ in element type, so the compiler keeps each list
   * in its own field.
   */
  @Override
  public InventoryListPresenter get() {
    InventoryListPresenter instance = new InventoryListPresenter(modelProvider.get(), viewProvider.get());
    // Permissions are set first, before the error handler, and only after the presenter's
    // constructor has already run.
    InventoryListPresenterInjector.injectPermissions(instance, permissionsProvider.get());
    InventoryListPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    InventoryListPresenterInjector.injectListAdapter(instance, listAdapterProvider.get());
    InventoryListPresenterInjector.injectListBeans(instance, listBeansProvider.get());
    InventoryListPresenterInjector.injectCachedItems(instance, filterItemsProvider.get());
    InventoryListPresenterInjector.injectCacheAdapter(instance, cacheAdapterProvider.get());
    return instance;
  }

  /**
   * Mirrors get() call for call; if the two ever list different injector calls, presenters from
   * one path will lack a field the other sets.
   */
  public InventoryListPresenter createPresenter() {
    InventoryListPresenter instance = new InventoryListPresenter(modelProvider.get(), viewProvider.get());
    InventoryListPresenterInjector.injectPermissions(instance, permissionsProvider.get());
    InventoryListPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    InventoryListPresenterInjector.injectListAdapter(instance, listAdapterProvider.get());
    InventoryListPresenterInjector.injectListBeans(instance, listBeansProvider.get());
    InventoryListPresenterInjector.injectCachedItems(instance, filterItemsProvider.get());
    InventoryListPresenterInjector.injectCacheAdapter(instance, cacheAdapterProvider.get());
    return instance;
  }

  /**
   * Static shorthand for the constructor with identical parameter order; it adds no checks, so a
   * null provider fails with a NullPointerException only when a presenter is requested.
   */
  public static InventoryListPresenterFactory create(
      Provider<InventoryListContract.InventoryListModel> modelProvider,
      Provider<InventoryListContract.InventoryListView> viewProvider,
      Provider<RxPermissions> permissionsProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<InventoryListAdapter> listAdapterProvider,
      Provider<List<InventoryList.ListBean>> listBeansProvider,
      Provider<List<OperationRecord>> filterItemsProvider,
      Provider<InventoryDraftAdapter> cacheAdapterProvider) {
    return new InventoryListPresenterFactory(modelProvider, viewProvider, permissionsProvider, errorHandlerProvider, listAdapterProvider, listBeansProvider, filterItemsProvider, cacheAdapterProvider);
  }
}
