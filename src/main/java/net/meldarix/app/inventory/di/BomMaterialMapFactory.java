/*
 * Supplies a Map<String, BomMaterial> from BomMaterialModule.createMap, which makes a new empty
 * HashMap on every get().
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.BomMaterial;

public final class BomMaterialMapFactory implements Factory<Map<String, BomMaterial>> {
  private final BomMaterialModule module;

  public BomMaterialMapFactory(BomMaterialModule module) {
    this.module = module;
  }

  @Override
  public Map<String, BomMaterial> get() {
    // Nothing is cached here, so callers that need one shared map must keep the instance they were
    // given.
    return Preconditions.checkNotNull(
        module.createMap(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BomMaterialMapFactory create(BomMaterialModule module) {
    return new BomMaterialMapFactory(module);
  }
}
