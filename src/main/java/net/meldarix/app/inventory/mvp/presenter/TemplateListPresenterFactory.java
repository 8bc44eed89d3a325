/*
 * Builds TemplateListPresenter objects for Dagger. get() calls the constructor with the
 * TemplateContract model and view, then injects the error handler, list adapter and template list
 * through TemplateListMemberInjector. The factory holds no presenter, so each get() makes a new
 * one and asks all five providers again; sharing of the adapter or list is decided by the
 * providers' scopes.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.meldarix.app.inventory.mvp.contract.TemplateContract;
import net.meldarix.app.inventory.mvp.model.entity.TemplateInfo;
import net.meldarix.app.inventory.mvp.ui.adapter.TemplateListAdapter;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * A provider of {@link TemplateListPresenter}
 */
public final class TemplateListPresenterFactory implements Factory<TemplateListPresenter> {
  private final Provider<TemplateContract.TemplateModel> modelProvider;
  /**
   * Named for a repository but typed as the template view; it supplies the second constructor
   * argument.
   */
  private final Provider<TemplateContract.TemplateView> repositoryProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<TemplateListAdapter> adapterProvider;
  private final Provider<List<TemplateInfo>> templatesProvider;

  public TemplateListPresenterFactory(
      Provider<TemplateContract.TemplateModel> modelProvider,
      Provider<TemplateContract.TemplateView> repositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<TemplateListAdapter> adapterProvider,
      Provider<List<TemplateInfo>> templatesProvider) {
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.adapterProvider = adapterProvider;
    this.templatesProvider = templatesProvider;
  }

  @Override
  public TemplateListPresenter get() {
    TemplateListPresenter presenter =
        new TemplateListPresenter(modelProvider.get(), repositoryProvider.get());
    // The handler, adapter and list are set only after construction, in that order, so the
    // presenter's constructor cannot use them.
    TemplateListMemberInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
    TemplateListMemberInjector.injectAdapter(presenter, adapterProvider.get());
    TemplateListMemberInjector.injectTemplates(presenter, templatesProvider.get());
    return presenter;
  }

  /**
   * Static helper that passes the five providers unchanged to a new factory.
   */
  public static TemplateListPresenterFactory create(
      Provider<TemplateContract.TemplateModel> modelProvider,
      Provider<TemplateContract.TemplateView> repositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<TemplateListAdapter> adapterProvider,
      Provider<List<TemplateInfo>> templatesProvider) {
    return new TemplateListPresenterFactory(
        modelProvider, repositoryProvider, errorHandlerProvider, adapterProvider, templatesProvider);
  }
}
