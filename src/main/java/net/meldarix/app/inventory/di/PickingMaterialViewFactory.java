/*
 * Returns the PickingMaterialView that PickingMaterialModule was constructed with, the same object
 * on every get().
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.PickingMaterialContract;

public final class PickingMaterialViewFactory implements Factory<PickingMaterialContract.PickingMaterialView> {
  private final PickingMaterialModule module;

  public PickingMaterialViewFactory(PickingMaterialModule module) {
    this.module = module;
  }

  @Override
  public PickingMaterialContract.PickingMaterialView get() {
    // A module built with a null view makes every call throw NullPointerException here.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PickingMaterialViewFactory create(PickingMaterialModule module) {
    return new PickingMaterialViewFactory(module);
  }
}
