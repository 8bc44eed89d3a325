/*
 * Supplies a List<BaseKeyValue> by delegating to
 * ProcessMaterialDetailModule.provideBaseKeyValueList, which returns a new empty LinkedList on
 * each call. get() and provideBaseKeyValueList are equivalent.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;

public final class ProcessMaterialDetailKeyValueListFactory implements Factory<List<BaseKeyValue>> {
  private final ProcessMaterialDetailModule module;
  
  public ProcessMaterialDetailKeyValueListFactory(ProcessMaterialDetailModule paramProcessMaterialDetailModule) {
    this.module = paramProcessMaterialDetailModule;
  }
  
  public static ProcessMaterialDetailKeyValueListFactory create(ProcessMaterialDetailModule paramProcessMaterialDetailModule) {
    return new ProcessMaterialDetailKeyValueListFactory(paramProcessMaterialDetailModule);
  }
  
  @Override
  public List<BaseKeyValue> get() {
    return provideBaseKeyValueList();
  }
  
  public List<BaseKeyValue> provideBaseKeyValueList() {
    // No caching, so every call yields a separate list; a null from the module becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.provideBaseKeyValueList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
