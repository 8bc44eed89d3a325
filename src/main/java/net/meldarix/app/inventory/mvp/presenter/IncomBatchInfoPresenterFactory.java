/*
 * Builds IncomBatchInfoPresenter objects for Dagger from only a model provider and a view
 * provider; unlike the other factories here, it injects no error handler or other fields.
 */
package net.meldarix.app.inventory.mvp.presenter;

import dagger.internal.Factory;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.IncomBatchInfoContract;

public final class IncomBatchInfoPresenterFactory implements Factory<IncomBatchInfoPresenter> {
  private final Provider<IncomBatchInfoContract.IncomBatchInfoModel> modelProvider;

  private final Provider<IncomBatchInfoContract.IncomBatchInfoView> rootViewProvider;

  public IncomBatchInfoPresenterFactory(Provider<IncomBatchInfoContract.IncomBatchInfoModel> modelProvider,
      Provider<IncomBatchInfoContract.IncomBatchInfoView> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public IncomBatchInfoPresenter get() {
    // Each call returns a new presenter whose whole setup happens in its constructor, because no
    // injector step follows.
    return new IncomBatchInfoPresenter(modelProvider.get(), rootViewProvider.get());
  }

  public static IncomBatchInfoPresenterFactory create(Provider<IncomBatchInfoContract.IncomBatchInfoModel> modelProvider,
      Provider<IncomBatchInfoContract.IncomBatchInfoView> rootViewProvider) {
    return new IncomBatchInfoPresenterFactory(modelProvider, rootViewProvider);
  }
}
