/*
 * Returns the NewDispatchView held by NewDispatchModule, obtained through module.getView() on
 * every get().
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.NewDispatchContract;

public final class NewDispatchViewFactory implements Factory<NewDispatchContract.NewDispatchView> {
  private final NewDispatchModule module;

  public NewDispatchViewFactory(NewDispatchModule module) {
    this.module = module;
  }

  @Override
  public NewDispatchContract.NewDispatchView get() {
    // A null view in the module makes each call throw NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewDispatchViewFactory create(NewDispatchModule module) {
    return new NewDispatchViewFactory(module);
  }
}
