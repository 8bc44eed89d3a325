/*
 * Supplies the BOM entity list from ProcessMaterialActivityModule.provideBomList, which returns a
 * new, empty ArrayList on each call. get() and provideBomList follow the same path and add only a
 * null check.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomEntity;

public final class BomListFactory implements Factory<List<ProcessBomEntity>> {
  private final ProcessMaterialActivityModule module;
  
  public BomListFactory(ProcessMaterialActivityModule paramProcessMaterialActivityModule) {
    this.module = paramProcessMaterialActivityModule;
  }
  
  public static BomListFactory create(ProcessMaterialActivityModule paramProcessMaterialActivityModule) {
    return new BomListFactory(paramProcessMaterialActivityModule);
  }
  
  @Override
  public List<ProcessBomEntity> get() {
    return provideBomList();
  }
  
  public List<ProcessBomEntity> provideBomList() {
    // Nothing is cached, so two calls yield two separate lists and items added to one are not in
    // the other; a null from the module becomes a NullPointerException.
    return Preconditions.checkNotNull(this.module.provideBomList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
