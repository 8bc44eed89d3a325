/*
 * Creates a DraftDetailPresenter from a model supplier and a view supplier on each get() call.
 * Unlike the sibling factories it injects no further members, so the presenter is complete once
 * its constructor returns.
 */
package net.meldarix.app.inventory.mvp.presenter;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.meldarix.app.inventory.mvp.contract.DraftDetailContract.DraftDetailModel;
import net.meldarix.app.inventory.mvp.contract.DraftDetailContract.DraftDetailView;

public final class DraftDetailPresenterFactory implements Factory<DraftDetailPresenter> {
  private final Provider<DraftDetailModel> modelProvider;

  private final Provider<DraftDetailView> viewProvider;

  public DraftDetailPresenterFactory(Provider<DraftDetailModel> modelProvider,
      Provider<DraftDetailView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public DraftDetailPresenter get() {
    // Both suppliers are queried on every call, model first, then view.
    return new DraftDetailPresenter(modelProvider.get(), viewProvider.get());
  }

  public static DraftDetailPresenterFactory create(Provider<DraftDetailModel> modelProvider,
      Provider<DraftDetailView> viewProvider) {
    return new DraftDetailPresenterFactory(modelProvider, viewProvider);
  }
}
