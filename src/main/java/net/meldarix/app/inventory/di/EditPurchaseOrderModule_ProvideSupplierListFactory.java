/*
 * Turns EditPurchaseOrderModule.provideSupplierList into a factory for List<Suppier>. Each get()
 * forwards to the module, receives a new empty ArrayList, and would throw NullPointerException if
 * the module returned null.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.entity.Suppier;

public final class EditPurchaseOrderModule_ProvideSupplierListFactory implements Factory<List<Suppier>> {
  private final EditPurchaseOrderModule module;

  public EditPurchaseOrderModule_ProvideSupplierListFactory(EditPurchaseOrderModule module) {
    this.module = module;
  }

  @Override
  public List<Suppier> get() {
    return provideSupplierList();
  }

  /**
   * Nothing is retained between calls, so each result is an independent empty list.
   */
  public List<Suppier> provideSupplierList() {
    return Preconditions.checkNotNull(
        module.provideSupplierList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditPurchaseOrderModule_ProvideSupplierListFactory create(
      EditPurchaseOrderModule module) {
    return new EditPurchaseOrderModule_ProvideSupplierListFactory(module);
  }
}
