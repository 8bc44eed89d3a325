/*
 * Exposes the view returned by DepartmentInventoryModule.getView() as the department inventory
 * contract's View. Each get() calls getView() again and throws NullPointerException with the
 * message below when it returns null.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.DepartmentInventoryContract;

public final class InventoryViewFactory
    implements Factory<DepartmentInventoryContract.View> {
  private final DepartmentInventoryModule module;

  public InventoryViewFactory(DepartmentInventoryModule module) {
    this.module = module;
  }

  @Override
  public DepartmentInventoryContract.View get() {
    return provideView();
  }

  /**
   * Same result as calling the constructor directly.
   */
  public static InventoryViewFactory create(DepartmentInventoryModule module) {
    return new InventoryViewFactory(module);
  }

  public DepartmentInventoryContract.View provideView() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
