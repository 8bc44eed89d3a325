/*
 * Builds the CategoryAreaAdapter for the category list. Each get() takes a list of
 * CategoryListEntity from the provider and wraps it through
 * CategoryListModule.provideCategoryListAdapter. A null result is rejected.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.CategoryListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.CategoryAreaAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CategoryListAdapterFactory implements Factory<CategoryAreaAdapter> {
  private final CategoryListModule module;

  private final Provider<List<CategoryListEntity>> provider;

  public CategoryListAdapterFactory(
      CategoryListModule module, Provider<List<CategoryListEntity>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CategoryAreaAdapter get() {
    // The list is fetched before the module call on every get(), and no adapter is cached in this
    // factory. A null adapter throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCategoryListAdapter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CategoryListAdapterFactory create(
      CategoryListModule module, Provider<List<CategoryListEntity>> provider) {
    return new CategoryListAdapterFactory(module, provider);
  }
}
