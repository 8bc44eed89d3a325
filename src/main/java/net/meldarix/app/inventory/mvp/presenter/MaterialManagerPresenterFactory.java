/*
 * Builds a MaterialManagerPresenter. The model and MaterialManagerView are handed to the
 * constructor, after which the error handler, Picking list and PickingAdapter are assigned through
 * MaterialManagerPresenterInjector. get() delegates to createPresenter(), so each request yields a
 * new presenter and calls get() on all five providers.
 */
package net.meldarix.app.inventory.mvp.presenter;

import dagger.internal.Factory;
import java.util.List;
import javax.inject.Provider;
import net.meldarix.app.inventory.entity.Picking;
import net.meldarix.app.inventory.mvp.contract.MaterialManagerContract;
import net.meldarix.app.inventory.mvp.ui.adapter.PickingAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

public final class MaterialManagerPresenterFactory implements Factory<MaterialManagerPresenter> {
  private final Provider<MaterialManagerContract.Model> modelProvider;

  private final Provider<MaterialManagerContract.MaterialManagerView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  /**
   * The Picking list is kept by reference as pickingList, so changes made to it elsewhere are
   * visible to the presenter.
   */
  private final Provider<List<Picking>> pickingListProvider;

  /**
   * Supplies the PickingAdapter written to pickingAdapter, which is injected after the list.
   */
  private final Provider<PickingAdapter> adapterProvider;

  public MaterialManagerPresenterFactory(Provider<MaterialManagerContract.Model> modelProvider,
      Provider<MaterialManagerContract.MaterialManagerView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<List<Picking>> pickingListProvider, Provider<PickingAdapter> adapterProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.pickingListProvider = pickingListProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public MaterialManagerPresenter get() {
    return createPresenter();
  }

  public MaterialManagerPresenter createPresenter() {
    // Only the model and view exist while the constructor runs. The three later fields are still
    // unset at that point.
    MaterialManagerPresenter instance =
        new MaterialManagerPresenter(modelProvider.get(), viewProvider.get());
    MaterialManagerPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MaterialManagerPresenterInjector.injectPickingList(instance, pickingListProvider.get());
    MaterialManagerPresenterInjector.injectPickingAdapter(instance, adapterProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static MaterialManagerPresenterFactory create(
      Provider<MaterialManagerContract.Model> modelProvider,
      Provider<MaterialManagerContract.MaterialManagerView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<List<Picking>> pickingListProvider, Provider<PickingAdapter> adapterProvider) {
    return new MaterialManagerPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, pickingListProvider, adapterProvider);
  }
}
