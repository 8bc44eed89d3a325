/*
 * Hands the DepartmentListModule's stored view to Dagger as the contract's View. It reads
 * getView() again on every get(), so a module built with a null view fails on first use rather
 * than at construction.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.DepartmentListContract;

public final class DepartmentListViewFactory
    implements Factory<DepartmentListContract.View> {
  private final DepartmentListModule module;

  public DepartmentListViewFactory(DepartmentListModule module) {
    this.module = module;
  }

  @Override
  public DepartmentListContract.View get() {
    return provideView();
  }

  public static DepartmentListViewFactory create(DepartmentListModule module) {
    return new DepartmentListViewFactory(module);
  }

  /**
   * Throws NullPointerException with the message below when the module's view is null.
   */
  public DepartmentListContract.View provideView() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
