/*
 * Builds a new bom presenter for the dependency-injection graph. The constructor and create only
 * store nine Dagger providers, and nothing is fetched until get runs. Each get call asks the model
 * and view providers first and passes their results to the presenter constructor. It then asks the
 * seven remaining providers in turn and hands each result to the matching static setter of
 * NewBomPresenterFieldInjector, which writes one presenter field. The providers' own bindings
 * decide whether repeated get calls share adapters and lists or receive fresh ones.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import dagger.internal.Factory;
import javax.inject.Provider;

import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.entity.Ware;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.NewBomContract;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.BomDetailProcessAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialSelectAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class NewBomPresenterFactory implements Factory<NewBomPresenter> {
  private final Provider<NewBomContract.Model> model;

  private final Provider<NewBomContract.NewBomView> rootView;

  /**
   * Feeds setMaterialAdapter with a BomDetailProcessAdapter. Likewise the AreaCategoryAdapter
   * provider below feeds setAreaAdapter, and the MaterialSelectAdapter provider feeds
   * setListAdapter, so match providers to setters by type, not by field name.
   */
  private final Provider<BomDetailProcessAdapter> materialAdapterProvider;

  private final Provider<List<MateriaDetail>> materiaDetailsProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AreaCategoryAdapter> detailAdapterProvider;

  private final Provider<List<WareHouseEntity.AreaBean>> areasProvider;

  private final Provider<MaterialSelectAdapter> wareAdapterProvider;

  private final Provider<List<Ware>> waresProvider;

  /**
   * Stores the providers without calling them or checking them for null; a null provider only
   * fails later, when get dereferences it.
   */
  public NewBomPresenterFactory(
      Provider<NewBomContract.Model> model,
      Provider<NewBomContract.NewBomView> rootView,
      Provider<BomDetailProcessAdapter> materialAdapterProvider,
      Provider<List<MateriaDetail>> materiaDetailsProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AreaCategoryAdapter> detailAdapterProvider,
      Provider<List<WareHouseEntity.AreaBean>> areasProvider,
      Provider<MaterialSelectAdapter> wareAdapterProvider,
      Provider<List<Ware>> waresProvider) {
    this.model = model;
    this.rootView = rootView;
    this.materialAdapterProvider = materialAdapterProvider;
    this.materiaDetailsProvider = materiaDetailsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.detailAdapterProvider = detailAdapterProvider;
    this.areasProvider = areasProvider;
    this.wareAdapterProvider = wareAdapterProvider;
    this.waresProvider = waresProvider;
  }

  @Override
  public NewBomPresenter get() {
    // Java evaluates arguments left to right, so the model provider is asked before the view
    // provider. The constructor receives only these two values, and every other dependency is
    // written after construction, so the constructor cannot see the injected values.
    NewBomPresenter instance = new NewBomPresenter(model.get(), rootView.get());
    NewBomPresenterFieldInjector.setMaterialAdapter(
        instance, materialAdapterProvider.get());
    NewBomPresenterFieldInjector.setMaterials(
        instance, materiaDetailsProvider.get());
    NewBomPresenterFieldInjector.setErrorHandler(
        instance, errorHandlerProvider.get());
    NewBomPresenterFieldInjector.setAreaAdapter(
        instance, detailAdapterProvider.get());
    NewBomPresenterFieldInjector.setAreaBeans(
        instance, areasProvider.get());
    NewBomPresenterFieldInjector.setListAdapter(
        instance, wareAdapterProvider.get());
    NewBomPresenterFieldInjector.setWares(
        instance, waresProvider.get());
    // The presenter is new on every call, while the adapters and lists inside it are whatever the
    // providers return.
    return instance;
  }

  public static NewBomPresenterFactory create(
      Provider<NewBomContract.Model> model,
      Provider<NewBomContract.NewBomView> rootView,
      Provider<BomDetailProcessAdapter> materialAdapterProvider,
      Provider<List<MateriaDetail>> materiaDetailsProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AreaCategoryAdapter> detailAdapterProvider,
      Provider<List<WareHouseEntity.AreaBean>> areasProvider,
      Provider<MaterialSelectAdapter> wareAdapterProvider,
      Provider<List<Ware>> waresProvider) {
    return new NewBomPresenterFactory(model, rootView, materialAdapterProvider, materiaDetailsProvider, errorHandlerProvider, detailAdapterProvider, areasProvider, wareAdapterProvider, waresProvider);
  }
}
