/*
 * Supplies a List<BaseKeyValue> from ProcessBomDetailModule.provideKeyValueList, a new empty
 * LinkedList on every get().
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;

public final class ProcessBomKeyValueListFactory implements Factory<List<BaseKeyValue>> {
  private final ProcessBomDetailModule module;

  public ProcessBomKeyValueListFactory(ProcessBomDetailModule module) {
    this.module = module;
  }

  @Override
  public List<BaseKeyValue> get() {
    // Nothing is cached, so callers wanting one shared list must hold on to the instance; the
    // module shown never returns null.
    return Preconditions.checkNotNull(
        module.provideKeyValueList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProcessBomKeyValueListFactory create(ProcessBomDetailModule module) {
    return new ProcessBomKeyValueListFactory(module);
  }
}
