/*
 * Supplies a List<ProcessBomListEntity.ListBean> from ProcessBomModule.provideList, a new empty
 * ArrayList per get().
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.ProcessBomListEntity;

public final class ProcessBomListFactory implements Factory<List<ProcessBomListEntity.ListBean>> {
  private final ProcessBomModule module;

  public ProcessBomListFactory(ProcessBomModule module) {
    this.module = module;
  }

  @Override
  public List<ProcessBomListEntity.ListBean> get() {
    // Separate get() calls give separate lists, and the module shown never returns null, so this
    // check does not fire.
    return Preconditions.checkNotNull(
        module.provideList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProcessBomListFactory create(ProcessBomModule module) {
    return new ProcessBomListFactory(module);
  }
}
