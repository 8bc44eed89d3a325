/*
 * Creates a MaterialInventoryListPresenter from five providers. The model and view go through its
 * constructor, then the error handler, item list and ItemsAdapter are set through
 * MaterialInventoryListPresenterInjector. Each get() call runs createPresenter(), which asks every
 * provider once and returns a new instance.
 */
package net.meldarix.app.inventory.mvp.presenter;

import dagger.internal.Factory;
import java.util.List;
import javax.inject.Provider;
import net.meldarix.app.inventory.entity.ItemsBean;
import net.meldarix.app.inventory.mvp.contract.MaterialInventoryListContract;
import net.meldarix.app.inventory.mvp.ui.adapter.ItemsAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class MaterialInventoryListPresenterFactory implements Factory<MaterialInventoryListPresenter> {
  private final Provider<MaterialInventoryListContract.Model> modelProvider;

  private final Provider<MaterialInventoryListContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  /**
   * Supplies the ItemsBean list, stored by reference as the presenter's items. Later changes to
   * that list through any holder are seen by the presenter.
   */
  private final Provider<List<ItemsBean>> itemListProvider;

  /**
   * Declared after the item list and injected after it too, though the two assignments do not
   * depend on each other.
   */
  private final Provider<ItemsAdapter> adapterProvider;

  public MaterialInventoryListPresenterFactory(
      Provider<MaterialInventoryListContract.Model> modelProvider,
      Provider<MaterialInventoryListContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<List<ItemsBean>> itemListProvider, Provider<ItemsAdapter> adapterProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.itemListProvider = itemListProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public MaterialInventoryListPresenter get() {
    return createPresenter();
  }

  /**
   * Field values are set after the constructor finishes, so only the model and view are available
   * inside it.
   */
  public MaterialInventoryListPresenter createPresenter() {
    MaterialInventoryListPresenter instance =
        new MaterialInventoryListPresenter(modelProvider.get(), viewProvider.get());
    MaterialInventoryListPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MaterialInventoryListPresenterInjector.injectItems(instance, itemListProvider.get());
    MaterialInventoryListPresenterInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }

  /**
   * Equivalent to the constructor. The item list comes before the adapter in the parameter order,
   * so keep that order when adding arguments.
   */
  public static MaterialInventoryListPresenterFactory create(
      Provider<MaterialInventoryListContract.Model> modelProvider,
      Provider<MaterialInventoryListContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<List<ItemsBean>> itemListProvider, Provider<ItemsAdapter> adapterProvider) {
    return new MaterialInventoryListPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, itemListProvider, adapterProvider);
  }
}
