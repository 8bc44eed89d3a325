package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.DispatchDetailContract;

/**
 * Exposes the view stored in a DispatchDetailModule as the contract's DispatchDetailView. Every
 * get() rereads it through getView() and throws NullPointerException with the message below if the
 * module was built with a null view.
 */
public final class DispatchDetailViewFactory
    implements Factory<DispatchDetailContract.DispatchDetailView> {
  private final DispatchDetailModule module;

  public DispatchDetailViewFactory(DispatchDetailModule module) {
    this.module = module;
  }

  @Override
  public DispatchDetailContract.DispatchDetailView get() {
    return provideView();
  }

  public static DispatchDetailViewFactory create(DispatchDetailModule module) {
    return new DispatchDetailViewFactory(module);
  }

  public DispatchDetailContract.DispatchDetailView provideView() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
