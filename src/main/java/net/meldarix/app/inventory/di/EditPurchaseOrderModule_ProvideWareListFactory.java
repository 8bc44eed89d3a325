/*
 * Adapts EditPurchaseOrderModule.provideWareList into a factory for List<Ware>. Each get() calls
 * the module for a brand-new empty ArrayList and rejects null with a NullPointerException.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.entity.Ware;

public final class EditPurchaseOrderModule_ProvideWareListFactory implements Factory<List<Ware>> {
  private final EditPurchaseOrderModule module;

  public EditPurchaseOrderModule_ProvideWareListFactory(EditPurchaseOrderModule module) {
    this.module = module;
  }

  @Override
  public List<Ware> get() {
    return provideWareList();
  }

  /**
   * Two get() calls return two different list objects, because this factory keeps nothing between
   * calls.
   */
  public List<Ware> provideWareList() {
    return Preconditions.checkNotNull(
        module.provideWareList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditPurchaseOrderModule_ProvideWareListFactory create(
      EditPurchaseOrderModule module) {
    return new EditPurchaseOrderModule_ProvideWareListFactory(module);
  }
}
