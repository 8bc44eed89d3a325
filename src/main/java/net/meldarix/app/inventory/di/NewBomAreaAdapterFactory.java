/*
 * Creates an AreaCategoryAdapter by taking an AreaBean list from the injected provider and handing
 * it to NewBomModule.provideAreaAdapter. get() and provideAreaAdapter return the same kind of
 * result.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;

public final class NewBomAreaAdapterFactory implements dagger.internal.Factory {
  private final NewBomModule module;

  /**
   * Called once per provideAreaAdapter call, so each new adapter gets whatever list this provider
   * returns at that moment; the factory keeps neither the list nor the adapter.
   */
  private final javax.inject.Provider<List<WareHouseEntity.AreaBean>> provider;

    public NewBomAreaAdapterFactory(NewBomModule module, javax.inject.Provider<List<WareHouseEntity.AreaBean>> provider) {
    this.module = module;
    this.provider = provider;
  }

    @Override
    public Object get() {
        return provideAreaAdapter();
    }


    public AreaCategoryAdapter provideAreaAdapter() {
        // The provider runs first, and a null adapter from the module raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideAreaAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NewBomAreaAdapterFactory create(NewBomModule module, javax.inject.Provider<List<WareHouseEntity.AreaBean>> provider) {
        return new NewBomAreaAdapterFactory(module, provider);
    }
}
