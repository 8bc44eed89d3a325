/*
 * Builds the AreaCategoryAdapter for Dagger from a list of WareHouseEntity.AreaBean. Each get()
 * asks the provider for one list and passes it to CategoryListModule.provideAreaAdapter, then
 * throws NullPointerException with the message below if that method returns null.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;

import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;

public final class WareHouseAreaAdapterFactory
    implements Factory<AreaCategoryAdapter> {
  private final CategoryListModule module;

  /**
   * Queried on every get(); the list it returns is the one handed to the module.
   */
  private final Provider<List<WareHouseEntity.AreaBean>> listProvider;

  public WareHouseAreaAdapterFactory(
      CategoryListModule module, Provider<List<WareHouseEntity.AreaBean>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public AreaCategoryAdapter get() {
    return provideAdapter();
  }

  public static WareHouseAreaAdapterFactory create(
      CategoryListModule module, Provider<List<WareHouseEntity.AreaBean>> listProvider) {
    return new WareHouseAreaAdapterFactory(module, listProvider);
  }

  /**
   * The list itself is not null-checked here; only the adapter coming back from the module is.
   */
  public AreaCategoryAdapter provideAdapter() {
    return Preconditions.checkNotNull(
        module.provideAreaAdapter(listProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
