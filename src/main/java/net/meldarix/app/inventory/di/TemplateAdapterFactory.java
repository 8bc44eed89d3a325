/*
 * Builds a TemplateListAdapter on each get() by first taking a List<TemplateInfo> from
 * listProvider and then handing it to TemplateListModule.provideAdapter(). Both steps repeat on
 * every call, so an uncached provider gives each adapter its own list. A null adapter from the
 * module raises NullPointerException.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.model.entity.TemplateInfo;
import net.meldarix.app.inventory.mvp.ui.adapter.TemplateListAdapter;

public final class TemplateAdapterFactory implements Factory<TemplateListAdapter> {
  private final TemplateListModule module;

  /**
   * Resolved before the adapter, since provideAdapter() takes the list as its argument.
   */
  private final Provider<List<TemplateInfo>> listProvider;

  public TemplateAdapterFactory(TemplateListModule module, Provider<List<TemplateInfo>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public TemplateListAdapter get() {
    return Preconditions.checkNotNull(module.provideAdapter(listProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TemplateAdapterFactory create(TemplateListModule module, Provider<List<TemplateInfo>> listProvider) {
    return new TemplateAdapterFactory(module, listProvider);
  }
}
