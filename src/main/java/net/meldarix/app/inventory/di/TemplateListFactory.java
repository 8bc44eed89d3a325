/*
 * Supplies List<TemplateInfo> by calling TemplateListModule.provideTemplates() on each get(), with
 * no caching here, so every call yields a new empty list; a null from the module raises
 * NullPointerException.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.model.entity.TemplateInfo;

public final class TemplateListFactory implements Factory<List<TemplateInfo>> {
  private final TemplateListModule module;

  public TemplateListFactory(TemplateListModule module) {
    this.module = module;
  }

  @Override
  public List<TemplateInfo> get() {
    return Preconditions.checkNotNull(module.provideTemplates(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TemplateListFactory create(TemplateListModule module) {
    return new TemplateListFactory(module);
  }
}
