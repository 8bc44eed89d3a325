/*
 * Hands out the LossContract view by calling UnshelvesModule.getView() on each get(); if the
 * module holds a null view, get() throws NullPointerException rather than return it.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.LossContract;

public final class UnshelvesViewFactory implements Factory<LossContract.LossView> {
  private final UnshelvesModule module;

  public UnshelvesViewFactory(UnshelvesModule module) {
    this.module = module;
  }

  @Override
  public LossContract.LossView get() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UnshelvesViewFactory create(UnshelvesModule module) {
    return new UnshelvesViewFactory(module);
  }
}
