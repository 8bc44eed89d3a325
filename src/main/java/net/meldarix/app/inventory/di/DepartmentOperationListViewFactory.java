package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.DepartmentOperationListContract;

/**
 * Exposes the view held by a DepartmentOperationListModule as a Dagger Factory of the contract's
 * View. Each get() goes through provideView, which reads the module's field afresh, so the result
 * always matches what the module currently holds.
 */
public final class DepartmentOperationListViewFactory
    implements Factory<DepartmentOperationListContract.View> {
  private final DepartmentOperationListModule module;

  public DepartmentOperationListViewFactory(DepartmentOperationListModule module) {
    this.module = module;
  }

  @Override
  public DepartmentOperationListContract.View get() {
    return provideView();
  }

  public static DepartmentOperationListViewFactory create(DepartmentOperationListModule module) {
    return new DepartmentOperationListViewFactory(module);
  }

  /**
   * The null check runs on every call, so a null view passed to the module's constructor only
   * surfaces here as a NullPointerException.
   */
  public DepartmentOperationListContract.View provideView() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
