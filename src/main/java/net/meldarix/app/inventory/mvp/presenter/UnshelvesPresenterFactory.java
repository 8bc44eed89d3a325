/*
 * Builds UnshelvesPresenter objects for Dagger from three providers. The LossContract model and
 * view go into the constructor, and the error handler is set afterwards through
 * UnshelvesMemberInjector. Each get() constructs a new presenter and asks every provider again.
 */
package net.meldarix.app.inventory.mvp.presenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.meldarix.app.inventory.mvp.contract.LossContract;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * A provider of {@link UnshelvesPresenter}
 */
public final class UnshelvesPresenterFactory implements Factory<UnshelvesPresenter> {
  private final Provider<LossContract.LossModel> modelProvider;
  /**
   * Named for a repository but typed as LossView; it supplies the second constructor argument.
   */
  private final Provider<LossContract.LossView> repositoryProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;

  public UnshelvesPresenterFactory(
      Provider<LossContract.LossModel> modelProvider,
      Provider<LossContract.LossView> repositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public UnshelvesPresenter get() {
    UnshelvesPresenter presenter =
        new UnshelvesPresenter(modelProvider.get(), repositoryProvider.get());
    // The handler arrives after construction, so the constructor cannot use it.
    UnshelvesMemberInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
    return presenter;
  }

  public static UnshelvesPresenterFactory create(
      Provider<LossContract.LossModel> modelProvider,
      Provider<LossContract.LossView> repositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new UnshelvesPresenterFactory(modelProvider, repositoryProvider, errorHandlerProvider);
  }
}
