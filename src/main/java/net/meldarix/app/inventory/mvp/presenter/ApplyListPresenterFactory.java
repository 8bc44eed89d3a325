/*
 * Builds ApplyListPresenter instances for the dependency graph. Each build first constructs the
 * presenter from the model and view providers, then sets its error handler, adapter and list
 * fields through ApplyListPresenterInjector. The five providers are stored once and queried again
 * on every build, so whether two presenters share a model, adapter or list depends on how those
 * providers are scoped. Because field injection runs after the constructor returns, the
 * presenter's constructor cannot use the three injected fields.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.meldarix.app.inventory.mvp.contract.ApplyListContract;
import net.meldarix.app.inventory.mvp.model.entity.ApplyListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyListAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * Factory for providing new {@link ApplyListPresenter} instances
 */
public final class ApplyListPresenterFactory implements Factory<ApplyListPresenter> {
  /**
   * Supplies the model passed as the presenter's first constructor argument.
   */
  private final Provider<ApplyListContract.ApplyListModel> modelProvider;

  private final Provider<ApplyListContract.ApplyListView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<ApplyListAdapter> adapterProvider;

  /**
   * Supplies the entity list that is assigned by reference to the presenter's list field.
   */
  private final Provider<List<ApplyListEntity.ListBean>> listProvider;

  public ApplyListPresenterFactory(
      Provider<ApplyListContract.ApplyListModel> modelProvider,
      Provider<ApplyListContract.ApplyListView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<ApplyListAdapter> adapterProvider,
      Provider<List<ApplyListEntity.ListBean>> listProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.adapterProvider = adapterProvider;
    this.listProvider = listProvider;
  }

  /**
   * Delegates to createPresenter, so every call yields a fresh presenter rather than a cached one.
   */
  @Override
  public ApplyListPresenter get() {
    return createPresenter();
  }

  /**
   * The presenter must exist before the injector can set its fields, which are assigned in the
   * order error handler, adapter, list. Nothing is null-checked, so a provider that returns null
   * leaves the matching field null.
   */
  public ApplyListPresenter createPresenter() {
    ApplyListPresenter presenter =
        new ApplyListPresenter(modelProvider.get(), viewProvider.get());
    ApplyListPresenterInjector.setErrorHandler(presenter, errorHandlerProvider.get());
    ApplyListPresenterInjector.setAdapter(presenter, adapterProvider.get());
    ApplyListPresenterInjector.setList(presenter, listProvider.get());
    return presenter;
  }

  /**
   * Static equivalent of the constructor with the same arguments; no provider is queried until get
   * or createPresenter runs.
   */
  public static ApplyListPresenterFactory create(
      Provider<ApplyListContract.ApplyListModel> modelProvider,
      Provider<ApplyListContract.ApplyListView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<ApplyListAdapter> adapterProvider,
      Provider<List<ApplyListEntity.ListBean>> listProvider) {
    return new ApplyListPresenterFactory(
        modelProvider, viewProvider, errorHandlerProvider, adapterProvider, listProvider);
  }
}
