/*
 * Returns the ProcessBomView held by ProcessBomModule, the same object on every get().
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.ProcessBomContract;

public final class ProcessBomViewFactory implements Factory<ProcessBomContract.ProcessBomView> {
  private final ProcessBomModule module;

  public ProcessBomViewFactory(ProcessBomModule module) {
    this.module = module;
  }

  @Override
  public ProcessBomContract.ProcessBomView get() {
    // A module built with a null view makes each call throw NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProcessBomViewFactory create(ProcessBomModule module) {
    return new ProcessBomViewFactory(module);
  }
}
