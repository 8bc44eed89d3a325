/*
 * Exposes the UpdateContract view stored in ChooseStoreModule for injection. Each get() returns
 * that same stored reference.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.UpdateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseStoreViewFactory implements Factory<UpdateContract.UpdateView> {
  private final ChooseStoreModule module;

  public ChooseStoreViewFactory(ChooseStoreModule module) {
    this.module = module;
  }

  @Override
  public UpdateContract.UpdateView get() {
    // A module built with a null view makes this throw NullPointerException.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChooseStoreViewFactory create(ChooseStoreModule module) {
    return new ChooseStoreViewFactory(module);
  }
}
