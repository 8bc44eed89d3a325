/*
 * Builds EditPurchaseOrderPresenter objects for Dagger from nine javax.inject.Provider handles
 * that are fixed when the factory is made. Each get call first pulls the model and the view to run
 * the presenter's constructor. It then pulls seven more values and hands each one to
 * EditPurchaseOrderPresenterInjector, which writes it into a presenter field. Whether two
 * presenters share an adapter or a list depends only on what the providers return, because the
 * factory itself caches nothing.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.ArrayList;
import java.util.List;

import dagger.internal.Factory;
import javax.inject.Provider;

import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.Suppier;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.mvp.contract.ApplyPurchaseContract;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseEditAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseEditAdapter2;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class EditPurchaseOrderPresenterFactory implements Factory<EditPurchaseOrderPresenter> {
  /**
   * The model provider and the view provider below are the only two that feed the constructor; the
   * other seven feed field injection after construction.
   */
  private final Provider<ApplyPurchaseContract.ApplyPurchaseModel> modelProvider;

  private final Provider<ApplyPurchaseContract.ApplyPurchaseView> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<PurchaseEditAdapter> adapterProvider;

  /**
   * This provider keeps the ArrayList type because injectGoodList takes an
   * ArrayList<GoodInfoEntity>, so a plain List value could not be passed on.
   */
  private final Provider<ArrayList<GoodInfoEntity>> goodInfoListProvider;

  private final Provider<List<MateriaDetail>> materiaDetailListProvider;

  /**
   * Its PurchaseEditAdapter2 value goes into the presenter's goodAdapter field through
   * injectGoodAdapter, not into the adapter field, which takes the plain PurchaseEditAdapter.
   */
  private final Provider<PurchaseEditAdapter2> detailAdapterProvider;

  private final Provider<List<Ware>> wareListProvider;

  private final Provider<List<Suppier>> supplierListProvider;

  /**
   * The providers are only stored here and not called, so nothing is resolved until get runs; a
   * null provider fails only then, with a NullPointerException.
   */
  public EditPurchaseOrderPresenterFactory(
      Provider<ApplyPurchaseContract.ApplyPurchaseModel> modelProvider, 
      Provider<ApplyPurchaseContract.ApplyPurchaseView> rootViewProvider, 
      Provider<RxErrorHandler> errorHandlerProvider, 
      Provider<PurchaseEditAdapter> adapterProvider, 
      Provider<ArrayList<GoodInfoEntity>> goodInfoListProvider, 
      Provider<List<MateriaDetail>> materiaDetailListProvider, 
      Provider<PurchaseEditAdapter2> detailAdapterProvider, 
      Provider<List<Ware>> wareListProvider, 
      Provider<List<Suppier>> supplierListProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.adapterProvider = adapterProvider;
    this.goodInfoListProvider = goodInfoListProvider;
    this.materiaDetailListProvider = materiaDetailListProvider;
    this.detailAdapterProvider = detailAdapterProvider;
    this.wareListProvider = wareListProvider;
    this.supplierListProvider = supplierListProvider;
  }

  @Override
  public EditPurchaseOrderPresenter get() {
    // Model and view are constructor arguments, and every other dependency is assigned only after
    // construction, so the presenter's constructor sees those seven fields at their default null
    // values.
    EditPurchaseOrderPresenter presenter = new EditPurchaseOrderPresenter(modelProvider.get(), rootViewProvider.get());
    // Each injector call asks its provider for a value at that moment, so a provider that creates
    // new objects gives every presenter its own instance.
    EditPurchaseOrderPresenterInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
    EditPurchaseOrderPresenterInjector.injectAdapter(presenter, adapterProvider.get());
    EditPurchaseOrderPresenterInjector.injectGoodList(presenter, goodInfoListProvider.get());
    EditPurchaseOrderPresenterInjector.injectMaterialList(presenter, materiaDetailListProvider.get());
    EditPurchaseOrderPresenterInjector.injectGoodAdapter(presenter, detailAdapterProvider.get());
    EditPurchaseOrderPresenterInjector.injectWareList(presenter, wareListProvider.get());
    EditPurchaseOrderPresenterInjector.injectSupplierList(presenter, supplierListProvider.get());
    return presenter;
  }

  /**
   * It does the same as calling the constructor with the same argument order and adds no checks or
   * caching.
   */
  public static EditPurchaseOrderPresenterFactory create(
      Provider<ApplyPurchaseContract.ApplyPurchaseModel> modelProvider, 
      Provider<ApplyPurchaseContract.ApplyPurchaseView> rootViewProvider, 
      Provider<RxErrorHandler> errorHandlerProvider, 
      Provider<PurchaseEditAdapter> adapterProvider, 
      Provider<ArrayList<GoodInfoEntity>> goodInfoListProvider, 
      Provider<List<MateriaDetail>> materiaDetailListProvider, 
      Provider<PurchaseEditAdapter2> detailAdapterProvider, 
      Provider<List<Ware>> wareListProvider, 
      Provider<List<Suppier>> supplierListProvider) {
    return new EditPurchaseOrderPresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider, adapterProvider, goodInfoListProvider, materiaDetailListProvider, detailAdapterProvider, wareListProvider, supplierListProvider);
  }
}
