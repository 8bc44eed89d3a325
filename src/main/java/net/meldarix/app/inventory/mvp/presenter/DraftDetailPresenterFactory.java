package net.meldarix.app.inventory.mvp.presenter;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.meldarix.app.inventory.mvp.contract.DraftDetailContract.DraftDetailModel;
import net.meldarix.app.inventory.mvp.contract.DraftDetailContract.DraftDetailView;

/**
 * Builds DraftDetailPresenter from the model and the view only. No fields are set after
 * construction.
 */
public final class DraftDetailPresenterFactory implements Factory<DraftDetailPresenter> {
  private final Provider<DraftDetailModel> modelProvider;

  /**
   * Despite its name, this supplies the view.
   */
  private final Provider<DraftDetailView> repositoryProvider;

  public DraftDetailPresenterFactory(Provider<DraftDetailModel> modelProvider,
      Provider<DraftDetailView> repositoryProvider) {
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DraftDetailPresenter get() {
    // Each call returns a new presenter.
    return new DraftDetailPresenter(modelProvider.get(), repositoryProvider.get());
  }

  public static DraftDetailPresenterFactory create(Provider<DraftDetailModel> modelProvider,
      Provider<DraftDetailView> repositoryProvider) {
    return new DraftDetailPresenterFactory(modelProvider, repositoryProvider);
  }
}
