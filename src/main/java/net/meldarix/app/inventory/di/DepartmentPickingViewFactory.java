package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.DepartmentPickingContract;

/**
 * Serves the DepartmentPickingModule's stored view as the contract's View. get() delegates to
 * provideView, which calls getView() each time and throws NullPointerException if the module was
 * given a null view.
 */
public final class DepartmentPickingViewFactory
    implements Factory<DepartmentPickingContract.View> {
  private final DepartmentPickingModule module;

  public DepartmentPickingViewFactory(DepartmentPickingModule module) {
    this.module = module;
  }

  @Override
  public DepartmentPickingContract.View get() {
    return provideView();
  }

  /**
   * Equivalent to the constructor; exists as a static entry point.
   */
  public static DepartmentPickingViewFactory create(DepartmentPickingModule module) {
    return new DepartmentPickingViewFactory(module);
  }

  public DepartmentPickingContract.View provideView() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
