package net.meldarix.app.inventory.di;

import java.util.Map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.model.entity.ProcessTemplate;

/**
 * Supplies the two-level template material map, keyed by String at both levels. Each get returns a
 * new empty outer map.
 */
public final class TemplateMaterialMapFactory implements Factory<Map<String, Map<String, ProcessTemplate.ContentBean.MaterialsBean>>> {
  private final ProcessMaterialModule2 module;
  
  public TemplateMaterialMapFactory(ProcessMaterialModule2 paramProcessMaterialModule2) {
    this.module = paramProcessMaterialModule2;
  }
  
  public static TemplateMaterialMapFactory create(ProcessMaterialModule2 paramProcessMaterialModule2) {
    return new TemplateMaterialMapFactory(paramProcessMaterialModule2);
  }
  
  @Override
  public Map<String, Map<String, ProcessTemplate.ContentBean.MaterialsBean>> get() {
    return provideTemplateMaterialMap();
  }
  
  public Map<String, Map<String, ProcessTemplate.ContentBean.MaterialsBean>> provideTemplateMaterialMap() {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNull(this.module.provideTemplateMaterialMap(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
