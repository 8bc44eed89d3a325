/*
 * Supplies a List<ProcessBomDetail> from ProcessBomDetailModule.provideDetailList, which creates a
 * new empty ArrayList on every call.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.ProcessBomDetail;

public final class ProcessBomDetailListFactory implements Factory<List<ProcessBomDetail>> {
  private final ProcessBomDetailModule module;

  public ProcessBomDetailListFactory(ProcessBomDetailModule module) {
    this.module = module;
  }

  @Override
  public List<ProcessBomDetail> get() {
    // Two get() calls give two distinct lists, and the module shown never returns null, so this
    // check does not fire.
    return Preconditions.checkNotNull(
        module.provideDetailList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProcessBomDetailListFactory create(ProcessBomDetailModule module) {
    return new ProcessBomDetailListFactory(module);
  }
}
