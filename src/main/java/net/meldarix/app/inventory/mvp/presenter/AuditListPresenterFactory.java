/*
 * Builds AuditListPresenter instances. Each call constructs the presenter from the model and view
 * providers, then fills its error handler, adapter and list fields through
 * AuditListPresenterInjector. The providers are kept for the life of the factory and asked for a
 * value on every build, so how many presenters share one adapter or list depends on the providers'
 * scope. The injected fields are set only after construction, so the constructor must not depend
 * on them.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.meldarix.app.inventory.mvp.contract.AuditListContract;
import net.meldarix.app.inventory.mvp.model.entity.AuditListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.AuditListAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * Factory for providing new {@link AuditListPresenter} instances
 */
public final class AuditListPresenterFactory implements Factory<AuditListPresenter> {
  /**
   * Source of the model handed to the presenter's constructor.
   */
  private final Provider<AuditListContract.AuditListModel> modelProvider;

  private final Provider<AuditListContract.AuditListView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AuditListAdapter> adapterProvider;

  /**
   * Source of the list that the injector assigns by reference to the presenter's list field.
   */
  private final Provider<List<AuditListEntity.ListBean>> listProvider;

  public AuditListPresenterFactory(
      Provider<AuditListContract.AuditListModel> modelProvider,
      Provider<AuditListContract.AuditListView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AuditListAdapter> adapterProvider,
      Provider<List<AuditListEntity.ListBean>> listProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.adapterProvider = adapterProvider;
    this.listProvider = listProvider;
  }

  /**
   * Each call goes through createPresenter and creates a new presenter; the factory keeps none.
   */
  @Override
  public AuditListPresenter get() {
    return createPresenter();
  }

  /**
   * Construction comes first because the injector writes fields of an existing object; after that
   * the error handler, adapter and list are set in turn. No null checks are made, so a null from
   * any provider is stored as is.
   */
  public AuditListPresenter createPresenter() {
    AuditListPresenter presenter =
        new AuditListPresenter(modelProvider.get(), viewProvider.get());
    AuditListPresenterInjector.setErrorHandler(presenter, errorHandlerProvider.get());
    AuditListPresenterInjector.setAdapter(presenter, adapterProvider.get());
    AuditListPresenterInjector.setList(presenter, listProvider.get());
    return presenter;
  }

  /**
   * Same as calling the constructor; the providers are only stored here and are not queried.
   */
  public static AuditListPresenterFactory create(
      Provider<AuditListContract.AuditListModel> modelProvider,
      Provider<AuditListContract.AuditListView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AuditListAdapter> adapterProvider,
      Provider<List<AuditListEntity.ListBean>> listProvider) {
    return new AuditListPresenterFactory(
        modelProvider, viewProvider, errorHandlerProvider, adapterProvider, listProvider);
  }
}
