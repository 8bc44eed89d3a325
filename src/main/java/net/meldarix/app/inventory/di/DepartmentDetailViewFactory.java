/*
 * Exposes the view stored in DepartmentDetailModule for injection. Each get() returns that same
 * stored reference.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.DepartmentDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DepartmentDetailViewFactory implements Factory<DepartmentDetailContract.View> {
  private final DepartmentDetailModule module;

  public DepartmentDetailViewFactory(DepartmentDetailModule module) {
    this.module = module;
  }

  @Override
  public DepartmentDetailContract.View get() {
    // The view is the module's constructor argument, so a module built with a null view makes
    // checkNotNull throw NullPointerException here.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DepartmentDetailViewFactory create(
      DepartmentDetailModule module) {
    return new DepartmentDetailViewFactory(module);
  }
}
