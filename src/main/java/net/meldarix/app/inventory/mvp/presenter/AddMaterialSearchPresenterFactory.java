/*
 * Builds an AddMaterialSearchPresenter on demand from eight suppliers kept since construction.
 * get() first calls the presenter's constructor with the model and view. It then sets the error
 * handler, the category list, three adapters and the area list on the finished object through
 * AddMaterialSearchPresenterInjector, so none of those members is set while the constructor runs.
 * Each get() call constructs a fresh presenter and queries every supplier again.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.meldarix.app.inventory.entity.WareHouseEntity.AreaBean;
import net.meldarix.app.inventory.mvp.contract.AddMaterialSearchContract.AddMaterialSearchModel;
import net.meldarix.app.inventory.mvp.contract.AddMaterialSearchContract.AddMaterialSearchView;
import net.meldarix.app.inventory.mvp.model.entity.CategoryListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.CategoryAreaAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class AddMaterialSearchPresenterFactory implements Factory<AddMaterialSearchPresenter> {
  private final Provider<AddMaterialSearchModel> modelProvider;

  /**
   * The view is the presenter's second constructor argument.
   */
  private final Provider<AddMaterialSearchView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<List<CategoryListEntity>> categoryListProvider;

  /**
   * Supplies the CategoryAreaAdapter that get() hands to injectCategoryAdapter.
   */
  private final Provider<CategoryAreaAdapter> adapterProvider;

  /**
   * Supplies the AreaCategoryAdapter handed to injectStatusAdapter. adapter3Provider has the same
   * type but feeds injectAreaAdapter, so only their position in the argument list tells the two
   * apart.
   */
  private final Provider<AreaCategoryAdapter> adapter2Provider;

  /**
   * Supplies the AreaBean list that get() stores through injectStatusList.
   */
  private final Provider<List<AreaBean>> areaListProvider;

  private final Provider<AreaCategoryAdapter> adapter3Provider;

  public AddMaterialSearchPresenterFactory(Provider<AddMaterialSearchModel> modelProvider,
      Provider<AddMaterialSearchView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<List<CategoryListEntity>> categoryListProvider,
      Provider<CategoryAreaAdapter> adapterProvider,
      Provider<AreaCategoryAdapter> adapter2Provider,
      Provider<List<AreaBean>> areaListProvider,
      Provider<AreaCategoryAdapter> adapter3Provider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.categoryListProvider = categoryListProvider;
    this.adapterProvider = adapterProvider;
    this.adapter2Provider = adapter2Provider;
    this.areaListProvider = areaListProvider;
    this.adapter3Provider = adapter3Provider;
  }

  @Override
  public AddMaterialSearchPresenter get() {
    // The constructor takes the model first and the view second. Every step below sets a member on
    // the already constructed object.
    AddMaterialSearchPresenter instance = new AddMaterialSearchPresenter(modelProvider.get(), viewProvider.get());
    // Each remaining dependency is assigned by a static method of
    // AddMaterialSearchPresenterInjector, one call per supplier.
    AddMaterialSearchPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    AddMaterialSearchPresenterInjector.injectRootCategories(instance, categoryListProvider.get());
    AddMaterialSearchPresenterInjector.injectCategoryAdapter(instance, adapterProvider.get());
    AddMaterialSearchPresenterInjector.injectStatusAdapter(instance, adapter2Provider.get());
    AddMaterialSearchPresenterInjector.injectStatusList(instance, areaListProvider.get());
    AddMaterialSearchPresenterInjector.injectAreaAdapter(instance, adapter3Provider.get());
    return instance;
  }

  /**
   * Does the same as the constructor. Keep the argument order exactly as is: the two
   * AreaCategoryAdapter suppliers share a type, so swapping them would still compile.
   */
  public static AddMaterialSearchPresenterFactory create(
      Provider<AddMaterialSearchModel> modelProvider,
      Provider<AddMaterialSearchView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<List<CategoryListEntity>> categoryListProvider,
      Provider<CategoryAreaAdapter> adapterProvider,
      Provider<AreaCategoryAdapter> adapter2Provider,
      Provider<List<AreaBean>> areaListProvider,
      Provider<AreaCategoryAdapter> adapter3Provider) {
    return new AddMaterialSearchPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, categoryListProvider, adapterProvider, adapter2Provider, areaListProvider, adapter3Provider);
  }
}
