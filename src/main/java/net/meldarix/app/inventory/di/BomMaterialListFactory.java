/*
 * Supplies the List<BomMaterial> from BomMaterialModule.createList, which returns a new empty
 * ArrayList on every call.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.BomMaterial;

public final class BomMaterialListFactory implements Factory<List<BomMaterial>> {
  private final BomMaterialModule module;

  public BomMaterialListFactory(BomMaterialModule module) {
    this.module = module;
  }

  @Override
  public List<BomMaterial> get() {
    // Two get() calls give two separate lists, and the module shown never returns null, so this
    // check does not fire.
    return Preconditions.checkNotNull(
        module.createList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BomMaterialListFactory create(BomMaterialModule module) {
    return new BomMaterialListFactory(module);
  }
}
