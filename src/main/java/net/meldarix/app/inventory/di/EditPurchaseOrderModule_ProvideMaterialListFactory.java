/*
 * Wraps EditPurchaseOrderModule.provideMaterialList as a factory for List<MateriaDetail>. Every
 * get() delegates to the module, which allocates a fresh empty ArrayList, and a null return would
 * throw NullPointerException.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.entity.MateriaDetail;

public final class EditPurchaseOrderModule_ProvideMaterialListFactory implements Factory<List<MateriaDetail>> {
  private final EditPurchaseOrderModule module;

  public EditPurchaseOrderModule_ProvideMaterialListFactory(EditPurchaseOrderModule module) {
    this.module = module;
  }

  @Override
  public List<MateriaDetail> get() {
    return provideMaterialList();
  }

  /**
   * Stores no list, so sharing one instance across injection sites has to come from outside this
   * class.
   */
  public List<MateriaDetail> provideMaterialList() {
    return Preconditions.checkNotNull(
        module.provideMaterialList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Needs only the module, because the list has no inputs.
   */
  public static EditPurchaseOrderModule_ProvideMaterialListFactory create(
      EditPurchaseOrderModule module) {
    return new EditPurchaseOrderModule_ProvideMaterialListFactory(module);
  }
}
