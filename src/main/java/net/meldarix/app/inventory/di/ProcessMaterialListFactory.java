/*
 * Supplies the list of ProcessMaterialListEntity.ListBean by delegating to
 * ProcessMaterialModule.provideList. This is the same list type that
 * ProcessMaterialAdapterFactory's provider feeds to createAdapter. get() and
 * provideProcessMaterialList share one call path.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.model.entity.ProcessMaterialListEntity;

public final class ProcessMaterialListFactory implements Factory<List<ProcessMaterialListEntity.ListBean>> {
  private final ProcessMaterialModule module;
  
  public ProcessMaterialListFactory(ProcessMaterialModule paramProcessMaterialListModule) {
    this.module = paramProcessMaterialListModule;
  }
  
  public static ProcessMaterialListFactory create(ProcessMaterialModule paramProcessMaterialListModule) {
    return new ProcessMaterialListFactory(paramProcessMaterialListModule);
  }
  
  @Override
  public List<ProcessMaterialListEntity.ListBean> get() {
    return provideProcessMaterialList();
  }
  
  public List<ProcessMaterialListEntity.ListBean> provideProcessMaterialList() {
    // Nothing is cached here, so each call reaches the module again; a null from provideList
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.provideList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
