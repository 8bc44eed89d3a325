/*
 * Builds a MaterialDetailPresenter from nine providers. The model and view are passed to the
 * constructor. The error handler, picking-detail adapter, picking list, category list, two further
 * adapters and the area list are then assigned field by field through
 * MaterialDetailPresenterInjector. get() and createPresenter() both return a new presenter each
 * time and pull one value from every provider on each call.
 */
package net.meldarix.app.inventory.mvp.presenter;

import dagger.internal.Factory;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Provider;
import net.meldarix.app.inventory.entity.PickingDetail;
import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.contract.MaterialDetailContract;
import net.meldarix.app.inventory.mvp.model.entity.CategoryListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.CategoryAreaAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.PickingDetailAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class MaterialDetailPresenterFactory implements Factory<MaterialDetailPresenter> {
  private final Provider<MaterialDetailContract.Model> modelProvider;

  private final Provider<MaterialDetailContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<PickingDetailAdapter> adapterProvider;

  /**
   * The only collection provider here typed as ArrayList rather than List. Changing it means
   * changing injectPickingDetails and the create signature to match.
   */
  private final Provider<ArrayList<PickingDetail>> pickingListProvider;

  private final Provider<List<CategoryListEntity>> categoryListProvider;

  /**
   * Feeds the presenter's categoryAdapter field, which is typed CategoryAreaAdapter.
   */
  private final Provider<CategoryAreaAdapter> headerAdapterProvider;

  /**
   * Feeds the presenter's areaAdapter field, typed AreaCategoryAdapter. The two adapter types have
   * mirror-image names, so check the type when editing this wiring.
   */
  private final Provider<AreaCategoryAdapter> footerAdapterProvider;

  /**
   * Supplies the WareHouseEntity.AreaBean list stored as areaBeans. It is held by reference, so
   * the presenter and any other holder of the same list see the same contents.
   */
  private final Provider<List<WareHouseEntity.AreaBean>> areaListProvider;

  public MaterialDetailPresenterFactory(Provider<MaterialDetailContract.Model> modelProvider,
      Provider<MaterialDetailContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<PickingDetailAdapter> adapterProvider,
      Provider<ArrayList<PickingDetail>> pickingListProvider,
      Provider<List<CategoryListEntity>> categoryListProvider,
      Provider<CategoryAreaAdapter> headerAdapterProvider,
      Provider<AreaCategoryAdapter> footerAdapterProvider,
      Provider<List<WareHouseEntity.AreaBean>> areaListProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.adapterProvider = adapterProvider;
    this.pickingListProvider = pickingListProvider;
    this.categoryListProvider = categoryListProvider;
    this.headerAdapterProvider = headerAdapterProvider;
    this.footerAdapterProvider = footerAdapterProvider;
    this.areaListProvider = areaListProvider;
  }

  @Override
  public MaterialDetailPresenter get() {
    return createPresenter();
  }

  public MaterialDetailPresenter createPresenter() {
    // The presenter exists before any injector call, so its constructor runs with all seven
    // injected fields still unset.
    MaterialDetailPresenter instance =
        new MaterialDetailPresenter(modelProvider.get(), viewProvider.get());
    // The seven injector calls are independent assignments. Their order only decides when each
    // provider's get() runs. A provider that throws stops the build, and the exception propagates
    // out of get().
    MaterialDetailPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MaterialDetailPresenterInjector.injectAdapter(instance, adapterProvider.get());
    MaterialDetailPresenterInjector.injectPickingDetails(instance, pickingListProvider.get());
    MaterialDetailPresenterInjector.injectCategories(instance, categoryListProvider.get());
    MaterialDetailPresenterInjector.injectCategoryAdapter(instance, headerAdapterProvider.get());
    MaterialDetailPresenterInjector.injectAreaAdapter(instance, footerAdapterProvider.get());
    MaterialDetailPresenterInjector.injectAreaBeans(instance, areaListProvider.get());
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor, taking the nine providers in the same order.
   */
  public static MaterialDetailPresenterFactory create(
      Provider<MaterialDetailContract.Model> modelProvider,
      Provider<MaterialDetailContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<PickingDetailAdapter> adapterProvider,
      Provider<ArrayList<PickingDetail>> pickingListProvider,
      Provider<List<CategoryListEntity>> categoryListProvider,
      Provider<CategoryAreaAdapter> headerAdapterProvider,
      Provider<AreaCategoryAdapter> footerAdapterProvider,
      Provider<List<WareHouseEntity.AreaBean>> areaListProvider) {
    return new MaterialDetailPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, adapterProvider, pickingListProvider, categoryListProvider, headerAdapterProvider, footerAdapterProvider, areaListProvider);
  }
}
