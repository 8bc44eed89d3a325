/*
 * Supplies the log-detail row list by delegating to
 * ProcessMaterialDetailModule.provideBomLogDetailList, which returns a new empty ArrayList per
 * call. Both get() and provideBomLogDetailList route to that same module call, so they behave
 * identically.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomLogDetailEntity;

public final class BomLogDetailListFactory implements Factory<List<ProcessBomLogDetailEntity.ListBean>> {
  private final ProcessMaterialDetailModule module;
  
  public BomLogDetailListFactory(ProcessMaterialDetailModule paramProcessMaterialDetailModule) {
    this.module = paramProcessMaterialDetailModule;
  }
  
  public static BomLogDetailListFactory create(ProcessMaterialDetailModule paramProcessMaterialDetailModule) {
    return new BomLogDetailListFactory(paramProcessMaterialDetailModule);
  }
  
  @Override
  public List<ProcessBomLogDetailEntity.ListBean> get() {
    return provideBomLogDetailList();
  }
  
  public List<ProcessBomLogDetailEntity.ListBean> provideBomLogDetailList() {
    // No caching here, so each call returns a different list instance; checkNotNull throws
    // NullPointerException with the message if the module returns null.
    return Preconditions.checkNotNull(this.module.provideBomLogDetailList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
