/*
 * Supplies a ProcessBomMaterialAdapter by asking the provider for a List<ProcessBomEntity> and
 * passing it to ProcessMaterialActivityModule.provideBomAdapter, which constructs the adapter on
 * that list. Construction only stores references. Each get() repeats the provider lookup and the
 * module call, so a new adapter is made every time.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomMaterialAdapter;

public final class BomAdapterFactory implements Factory<ProcessBomMaterialAdapter> {
  private final ProcessMaterialActivityModule module;
  
  /**
   * Supplies the BOM list the adapter is built on; the module's provideBomList gives a new empty
   * ArrayList per call.
   */
  private final Provider<List<ProcessBomEntity>> provider;
  
  public BomAdapterFactory(ProcessMaterialActivityModule paramProcessMaterialActivityModule, Provider<List<ProcessBomEntity>> paramProvider) {
    this.module = paramProcessMaterialActivityModule;
    this.provider = paramProvider;
  }
  
  public static BomAdapterFactory create(ProcessMaterialActivityModule paramProcessMaterialActivityModule, Provider<List<ProcessBomEntity>> paramProvider) {
    return new BomAdapterFactory(paramProcessMaterialActivityModule, paramProvider);
  }
  
  @Override
  public ProcessBomMaterialAdapter get() {
    return provideBomAdapter();
  }
  
  public ProcessBomMaterialAdapter provideBomAdapter() {
    // The provider is read before the module call; a null adapter triggers a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(this.module.provideBomAdapter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
