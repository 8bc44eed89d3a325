/*
 * Produces the ProcessBomLogAdapter for the material detail module. get() reads a list of
 * ProcessBomLogDetailEntity.ListBean from the provider and hands it to
 * ProcessMaterialDetailModule.provideBomLogDetailAdapter, which constructs the adapter around that
 * list. The factory holds only the module and provider, and each get() repeats both steps to
 * return a fresh adapter.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomLogDetailEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomLogAdapter;

public final class BomLogDetailAdapterFactory implements Factory<ProcessBomLogAdapter> {
  private final ProcessMaterialDetailModule module;
  
  /**
   * Read once per adapter; the module's provideBomLogDetailList yields a new empty ArrayList each
   * time.
   */
  private final Provider<List<ProcessBomLogDetailEntity.ListBean>> provider;
  
  public BomLogDetailAdapterFactory(ProcessMaterialDetailModule paramProcessMaterialDetailModule, Provider<List<ProcessBomLogDetailEntity.ListBean>> paramProvider) {
    this.module = paramProcessMaterialDetailModule;
    this.provider = paramProvider;
  }
  
  public static BomLogDetailAdapterFactory create(ProcessMaterialDetailModule paramProcessMaterialDetailModule, Provider<List<ProcessBomLogDetailEntity.ListBean>> paramProvider) {
    return new BomLogDetailAdapterFactory(paramProcessMaterialDetailModule, paramProvider);
  }
  
  @Override
  public ProcessBomLogAdapter get() {
    return provideBomLogDetailAdapter();
  }
  
  public ProcessBomLogAdapter provideBomLogDetailAdapter() {
    // A null from the module becomes a NullPointerException with this message instead of a null
    // adapter.
    return Preconditions.checkNotNull(this.module.provideBomLogDetailAdapter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
