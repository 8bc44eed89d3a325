/*
 * Builds the DialogKeyValueAdapter for the material detail module. It first pulls a
 * List<BaseKeyValue> from the injected provider, then hands that list to
 * ProcessMaterialDetailModule.provideBaseKeyValueAdapter. The constructor and create only store
 * the module and provider, and no work happens until get() is called. Nothing here caches, so each
 * get() builds a new adapter.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.ui.adapter.DialogKeyValueAdapter;

public final class BaseKeyValueAdapterFactory implements Factory<DialogKeyValueAdapter> {
  private final ProcessMaterialDetailModule module;
  
  /**
   * Source of the list passed to the adapter; its get() runs once for every adapter built.
   */
  private final Provider<List<BaseKeyValue>> provider;
  
  public BaseKeyValueAdapterFactory(ProcessMaterialDetailModule paramProcessMaterialDetailModule, Provider<List<BaseKeyValue>> paramProvider) {
    this.module = paramProcessMaterialDetailModule;
    this.provider = paramProvider;
  }
  
  public static BaseKeyValueAdapterFactory create(ProcessMaterialDetailModule paramProcessMaterialDetailModule, Provider<List<BaseKeyValue>> paramProvider) {
    return new BaseKeyValueAdapterFactory(paramProcessMaterialDetailModule, paramProvider);
  }
  
  @Override
  public DialogKeyValueAdapter get() {
    return provideBaseKeyValueAdapter();
  }
  
  public DialogKeyValueAdapter provideBaseKeyValueAdapter() {
    // If the module returns null, checkNotNull throws NullPointerException with this message, so
    // callers never receive a null adapter.
    return Preconditions.checkNotNull(this.module.provideBaseKeyValueAdapter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
