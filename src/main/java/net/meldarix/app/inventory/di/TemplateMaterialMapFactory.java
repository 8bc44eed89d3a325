/*
 * Supplies a two-level map, from String to a map of String to
 * ProcessTemplate.ContentBean.MaterialsBean. It comes from
 * ProcessMaterialActivityModule.provideTemplateMaterialMap, which creates only the empty outer
 * HashMap. Inner maps are not created here and have to be inserted by whatever fills the map.
 */
package net.meldarix.app.inventory.di;

import java.util.Map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.model.entity.ProcessTemplate;

public final class TemplateMaterialMapFactory implements Factory<Map<String, Map<String, ProcessTemplate.ContentBean.MaterialsBean>>> {
  private final ProcessMaterialActivityModule module;
  
  public TemplateMaterialMapFactory(ProcessMaterialActivityModule paramProcessMaterialActivityModule) {
    this.module = paramProcessMaterialActivityModule;
  }
  
  public static TemplateMaterialMapFactory create(ProcessMaterialActivityModule paramProcessMaterialActivityModule) {
    return new TemplateMaterialMapFactory(paramProcessMaterialActivityModule);
  }
  
  @Override
  public Map<String, Map<String, ProcessTemplate.ContentBean.MaterialsBean>> get() {
    return provideTemplateMaterialMap();
  }
  
  public Map<String, Map<String, ProcessTemplate.ContentBean.MaterialsBean>> provideTemplateMaterialMap() {
    // Each call returns a separate empty map; a null from the module becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.provideTemplateMaterialMap(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
