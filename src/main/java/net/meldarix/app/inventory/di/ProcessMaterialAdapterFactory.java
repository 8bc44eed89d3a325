/*
 * Builds a ProcessMaterialAdapter through ProcessMaterialModule. get() obtains a List of
 * ProcessMaterialListEntity.ListBean from the provider and passes it to the module's
 * createAdapter. The constructor and create only store the two references. Each get() repeats the
 * lookup and the module call, producing a new adapter each time.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.model.entity.ProcessMaterialListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessMaterialAdapter;

public final class ProcessMaterialAdapterFactory implements Factory<ProcessMaterialAdapter> {
  private final ProcessMaterialModule module;
  
  /**
   * Supplies the item list the adapter is built on; read once per get().
   */
  private final Provider<List<ProcessMaterialListEntity.ListBean>> provider;
  
  public ProcessMaterialAdapterFactory(ProcessMaterialModule paramProcessMaterialListModule, Provider<List<ProcessMaterialListEntity.ListBean>> paramProvider) {
    this.module = paramProcessMaterialListModule;
    this.provider = paramProvider;
  }
  
  public static ProcessMaterialAdapterFactory create(ProcessMaterialModule paramProcessMaterialListModule, Provider<List<ProcessMaterialListEntity.ListBean>> paramProvider) {
    return new ProcessMaterialAdapterFactory(paramProcessMaterialListModule, paramProvider);
  }
  
  @Override
  public ProcessMaterialAdapter get() {
    return provideProcessMaterialAdapter();
  }
  
  public ProcessMaterialAdapter provideProcessMaterialAdapter() {
    // The module method called here is createAdapter; a null result throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(this.module.createAdapter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
