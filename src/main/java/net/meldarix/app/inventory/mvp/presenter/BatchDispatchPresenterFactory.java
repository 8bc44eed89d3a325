/*
 * Builds BatchDispatchPresenter instances: each build constructs the presenter from the model and
 * view providers, then sets its error handler through BatchDispatchPresenterInjector. The
 * providers are queried on every build, so whether presenters share a model, view or handler
 * depends on the providers' scope.
 */
package net.meldarix.app.inventory.mvp.presenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.meldarix.app.inventory.mvp.contract.BatchDispatchContract;
import net.shandian.arms.errorhandler.core.RxErrorHandler;

/**
 * Factory for providing new {@link BatchDispatchPresenter} instances
 */
public final class BatchDispatchPresenterFactory implements Factory<BatchDispatchPresenter> {
  private final Provider<BatchDispatchContract.BatchDispatchModel> modelProvider;

  private final Provider<BatchDispatchContract.BatchDispatchView> viewProvider;

  /**
   * Its value is set on the presenter after construction, so the presenter's constructor cannot
   * use it.
   */
  private final Provider<RxErrorHandler> errorHandlerProvider;

  public BatchDispatchPresenterFactory(
      Provider<BatchDispatchContract.BatchDispatchModel> modelProvider,
      Provider<BatchDispatchContract.BatchDispatchView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Every call returns a newly built presenter via createPresenter.
   */
  @Override
  public BatchDispatchPresenter get() {
    return createPresenter();
  }

  /**
   * The presenter has to be built before the injector can assign its field; a null handler from
   * the provider is stored without a check.
   */
  public BatchDispatchPresenter createPresenter() {
    BatchDispatchPresenter presenter =
        new BatchDispatchPresenter(modelProvider.get(), viewProvider.get());
    BatchDispatchPresenterInjector.setErrorHandler(presenter, errorHandlerProvider.get());
    return presenter;
  }

  /**
   * Static form of the constructor; it only stores the three providers.
   */
  public static BatchDispatchPresenterFactory create(
      Provider<BatchDispatchContract.BatchDispatchModel> modelProvider,
      Provider<BatchDispatchContract.BatchDispatchView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new BatchDispatchPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
  }
}
