/*
 * Assembles a MaterialListPresenter from seven providers. The model and view go to the
 * constructor. The error handler, list adapter, MateriaDetail list, a MaterialDetailAdapter and an
 * AppManager are then assigned through MaterialListPresenterInjector. Every call to get() produces
 * a new presenter and calls get() once on each provider.
 */
package net.meldarix.app.inventory.mvp.presenter;

import dagger.internal.Factory;
import java.util.List;
import javax.inject.Provider;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.contract.MaterialListContract;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialDetailAdapter;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialListAdapter;
import net.shandian.arms.integration.AppManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class MaterialListPresenterFactory implements Factory<MaterialListPresenter> {
  private final Provider<MaterialListContract.Model> modelProvider;

  private final Provider<MaterialListContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<MaterialListAdapter> adapterProvider;

  /**
   * The MateriaDetail list is stored by reference as materials, so the presenter shares it with
   * any other holder of that list.
   */
  private final Provider<List<MateriaDetail>> materialListProvider;

  /**
   * Its MaterialDetailAdapter is written into the presenter's selectedAdapter field.
   */
  private final Provider<MaterialDetailAdapter> footerAdapterProvider;

  /**
   * Provides an AppManager that createPresenter passes to injectRouter, so it ends up in the
   * presenter's router field.
   */
  private final Provider<AppManager> imageLoaderProvider;

  public MaterialListPresenterFactory(Provider<MaterialListContract.Model> modelProvider,
      Provider<MaterialListContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<MaterialListAdapter> adapterProvider,
      Provider<List<MateriaDetail>> materialListProvider,
      Provider<MaterialDetailAdapter> footerAdapterProvider,
      Provider<AppManager> imageLoaderProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.adapterProvider = adapterProvider;
    this.materialListProvider = materialListProvider;
    this.footerAdapterProvider = footerAdapterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public MaterialListPresenter get() {
    return createPresenter();
  }

  public MaterialListPresenter createPresenter() {
    // Construction comes first, so the five injected fields are still unset while the presenter's
    // constructor runs.
    MaterialListPresenter instance =
        new MaterialListPresenter(modelProvider.get(), viewProvider.get());
    MaterialListPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MaterialListPresenterInjector.injectMaterialAdapter(instance, adapterProvider.get());
    MaterialListPresenterInjector.injectMaterials(instance, materialListProvider.get());
    MaterialListPresenterInjector.injectSelectedAdapter(instance, footerAdapterProvider.get());
    // The calls here run in a different order from the injector's method declarations. Each call
    // is an independent field write, so reordering them changes only when each provider is
    // queried.
    MaterialListPresenterInjector.injectRouter(instance, imageLoaderProvider.get());
    return instance;
  }

  /**
   * Static form of the constructor, taking the same seven providers in the same order.
   */
  public static MaterialListPresenterFactory create(
      Provider<MaterialListContract.Model> modelProvider,
      Provider<MaterialListContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<MaterialListAdapter> adapterProvider,
      Provider<List<MateriaDetail>> materialListProvider,
      Provider<MaterialDetailAdapter> footerAdapterProvider,
      Provider<AppManager> imageLoaderProvider) {
    return new MaterialListPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, adapterProvider, materialListProvider, footerAdapterProvider, imageLoaderProvider);
  }
}
