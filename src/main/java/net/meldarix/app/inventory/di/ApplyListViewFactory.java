/*
 * Exposes the view stored in ApplyListModule for injection. Each get() returns that same stored
 * reference.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.ApplyListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplyListViewFactory implements Factory<ApplyListContract.ApplyListView> {
  private final ApplyListModule module;

  public ApplyListViewFactory(ApplyListModule module) {
    this.module = module;
  }

  @Override
  public ApplyListContract.ApplyListView get() {
    // The view is the module's constructor argument, so a module built with a null view makes this
    // throw NullPointerException.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplyListViewFactory create(ApplyListModule module) {
    return new ApplyListViewFactory(module);
  }
}
