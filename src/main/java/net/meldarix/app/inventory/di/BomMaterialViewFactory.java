/*
 * Hands out the ProcessBomListView that BomMaterialModule was constructed with.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.ProcessBomListContract;

public final class BomMaterialViewFactory implements Factory<ProcessBomListContract.ProcessBomListView> {
  private final BomMaterialModule module;

  public BomMaterialViewFactory(BomMaterialModule module) {
    this.module = module;
  }

  @Override
  public ProcessBomListContract.ProcessBomListView get() {
    // The same view object comes back on every call; if the module was built with null, each get()
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BomMaterialViewFactory create(BomMaterialModule module) {
    return new BomMaterialViewFactory(module);
  }
}
