package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.DispatchListContract;

/**
 * Serves the DispatchListModule's stored view as the contract's DispatchListView. get() reads it
 * through getView() on each call and throws NullPointerException if the module holds null.
 */
public final class DispatchListViewFactory
    implements Factory<DispatchListContract.DispatchListView> {
  private final DispatchListModule module;

  public DispatchListViewFactory(DispatchListModule module) {
    this.module = module;
  }

  @Override
  public DispatchListContract.DispatchListView get() {
    return provideView();
  }

  /**
   * Same as calling the constructor.
   */
  public static DispatchListViewFactory create(DispatchListModule module) {
    return new DispatchListViewFactory(module);
  }

  public DispatchListContract.DispatchListView provideView() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
