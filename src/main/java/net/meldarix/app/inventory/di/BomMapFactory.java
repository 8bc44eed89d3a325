package net.meldarix.app.inventory.di;

import java.util.Map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomEntity;

/**
 * Supplies a map from String to ProcessBomEntity. Each get returns a new empty HashMap from the
 * module.
 */
public final class BomMapFactory implements Factory<Map<String, ProcessBomEntity>> {
  private final ProcessMaterialModule2 module;
  
  public BomMapFactory(ProcessMaterialModule2 paramProcessMaterialModule2) {
    this.module = paramProcessMaterialModule2;
  }
  
  public static BomMapFactory create(ProcessMaterialModule2 paramProcessMaterialModule2) {
    return new BomMapFactory(paramProcessMaterialModule2);
  }
  
  @Override
  public Map<String, ProcessBomEntity> get() {
    return provideBomMap();
  }
  
  public Map<String, ProcessBomEntity> provideBomMap() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(this.module.provideBomMap(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
