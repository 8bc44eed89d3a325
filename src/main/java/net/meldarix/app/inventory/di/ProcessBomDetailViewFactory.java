/*
 * Hands out the ProcessBomDetailView that ProcessBomDetailModule was built with, through
 * module.getView() on every get().
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.ProcessBomDetailContract;

public final class ProcessBomDetailViewFactory implements Factory<ProcessBomDetailContract.ProcessBomDetailView> {
  private final ProcessBomDetailModule module;

  public ProcessBomDetailViewFactory(ProcessBomDetailModule module) {
    this.module = module;
  }

  @Override
  public ProcessBomDetailContract.ProcessBomDetailView get() {
    // The same view object comes back each time; a module built with null throws
    // NullPointerException on each call.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProcessBomDetailViewFactory create(ProcessBomDetailModule module) {
    return new ProcessBomDetailViewFactory(module);
  }
}
