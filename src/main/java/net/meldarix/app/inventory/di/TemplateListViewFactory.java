/*
 * Hands out the TemplateContract view by calling TemplateListModule.getView() on each get(); if
 * the module holds a null view, get() throws NullPointerException rather than return it.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.TemplateContract;

public final class TemplateListViewFactory implements Factory<TemplateContract.TemplateView> {
  private final TemplateListModule module;

  public TemplateListViewFactory(TemplateListModule module) {
    this.module = module;
  }

  @Override
  public TemplateContract.TemplateView get() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TemplateListViewFactory create(TemplateListModule module) {
    return new TemplateListViewFactory(module);
  }
}
