/*
 * Creates a MaterialPresenter from five providers. It passes the model and MaterialView to the
 * constructor, then sets the error handler, MaterialSelectAdapter and MateriaDetail list through
 * MaterialPresenterInjector. Each get() goes through createPresenter(), which builds a new
 * presenter per call.
 */
package net.meldarix.app.inventory.mvp.presenter;

import dagger.internal.Factory;
import java.util.List;
import javax.inject.Provider;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.contract.MaterialContract;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialSelectAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class MaterialPresenterFactory implements Factory<MaterialPresenter> {
  private final Provider<MaterialContract.Model> modelProvider;

  private final Provider<MaterialContract.MaterialView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<MaterialSelectAdapter> adapterProvider;

  /**
   * Supplies the MateriaDetail list stored by reference as materials, so the presenter works on
   * the same list object the provider returned.
   */
  private final Provider<List<MateriaDetail>> materialListProvider;

  public MaterialPresenterFactory(Provider<MaterialContract.Model> modelProvider,
      Provider<MaterialContract.MaterialView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<MaterialSelectAdapter> adapterProvider,
      Provider<List<MateriaDetail>> materialListProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.adapterProvider = adapterProvider;
    this.materialListProvider = materialListProvider;
  }

  @Override
  public MaterialPresenter get() {
    return createPresenter();
  }

  public MaterialPresenter createPresenter() {
    // The constructor runs before any injection, so code inside it sees the error handler, adapter
    // and materials still unset.
    MaterialPresenter instance = new MaterialPresenter(modelProvider.get(), viewProvider.get());
    MaterialPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MaterialPresenterInjector.injectAdapter(instance, adapterProvider.get());
    MaterialPresenterInjector.injectMaterials(instance, materialListProvider.get());
    return instance;
  }

  /**
   * Static counterpart to the constructor, taking the same providers in the same order.
   */
  public static MaterialPresenterFactory create(
      Provider<MaterialContract.Model> modelProvider,
      Provider<MaterialContract.MaterialView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<MaterialSelectAdapter> adapterProvider,
      Provider<List<MateriaDetail>> materialListProvider) {
    return new MaterialPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, adapterProvider, materialListProvider);
  }
}
