package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.DraftDetailContract;

/**
 * Hands the DraftDetailModule's stored view to Dagger as the contract's DraftDetailView. get()
 * rereads getView() on every call and throws NullPointerException if the module was given null.
 */
public final class DraftDetailViewFactory
    implements Factory<DraftDetailContract.DraftDetailView> {
  private final DraftDetailModule module;

  public DraftDetailViewFactory(DraftDetailModule module) {
    this.module = module;
  }

  @Override
  public DraftDetailContract.DraftDetailView get() {
    return provideView();
  }

  public static DraftDetailViewFactory create(DraftDetailModule module) {
    return new DraftDetailViewFactory(module);
  }

  public DraftDetailContract.DraftDetailView provideView() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
