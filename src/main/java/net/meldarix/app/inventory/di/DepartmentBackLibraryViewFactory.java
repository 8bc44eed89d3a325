/*
 * Exposes the view stored in DepartmentBackLibraryModule for injection. Each get() returns that
 * same stored reference.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.DepartmentBackLibraryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DepartmentBackLibraryViewFactory implements Factory<DepartmentBackLibraryContract.View> {
  private final DepartmentBackLibraryModule module;

  public DepartmentBackLibraryViewFactory(DepartmentBackLibraryModule module) {
    this.module = module;
  }

  @Override
  public DepartmentBackLibraryContract.View get() {
    // The view is the module's constructor argument, so a module built with a null view makes
    // checkNotNull throw NullPointerException here.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DepartmentBackLibraryViewFactory create(
      DepartmentBackLibraryModule module) {
    return new DepartmentBackLibraryViewFactory(module);
  }
}
