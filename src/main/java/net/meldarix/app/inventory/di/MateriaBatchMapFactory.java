/*
 * Supplies the Map<String, List<MateriaBatch>> that NewDispatchModule.provideMaterialBatchMap
 * returns, calling the module again on every get().
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.MateriaBatch;

public final class MateriaBatchMapFactory implements Factory<Map<String, List<MateriaBatch>>> {
  private final NewDispatchModule module;

  public MateriaBatchMapFactory(NewDispatchModule module) {
    this.module = module;
  }

  @Override
  public Map<String, List<MateriaBatch>> get() {
    // A null map is refused here with NullPointerException, so values produced by this factory are
    // not null.
    return Preconditions.checkNotNull(
        module.provideMaterialBatchMap(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MateriaBatchMapFactory create(NewDispatchModule module) {
    return new MateriaBatchMapFactory(module);
  }
}
