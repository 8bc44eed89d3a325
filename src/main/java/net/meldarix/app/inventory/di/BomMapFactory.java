/*
 * Supplies a Map from String to ProcessBomEntity, taken from
 * ProcessMaterialActivityModule.provideBomMap, which returns a new empty HashMap on each call.
 * get() just forwards to provideBomMap.
 */
package net.meldarix.app.inventory.di;

import java.util.Map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomEntity;

public final class BomMapFactory implements Factory<Map<String, ProcessBomEntity>> {
  private final ProcessMaterialActivityModule module;
  
  public BomMapFactory(ProcessMaterialActivityModule paramProcessMaterialActivityModule) {
    this.module = paramProcessMaterialActivityModule;
  }
  
  public static BomMapFactory create(ProcessMaterialActivityModule paramProcessMaterialActivityModule) {
    return new BomMapFactory(paramProcessMaterialActivityModule);
  }
  
  @Override
  public Map<String, ProcessBomEntity> get() {
    return provideBomMap();
  }
  
  public Map<String, ProcessBomEntity> provideBomMap() {
    // Each call yields a separate empty map, so entries put into one map are not in any other; a
    // null from the module is rejected with NullPointerException.
    return Preconditions.checkNotNull(this.module.provideBomMap(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
