/*
 * Produces a MaterialSelectAdapter by passing the provider's MateriaDetail list to
 * NewBomModule.provideMaterialAdapter, which builds the adapter around that list. get() delegates
 * to provideMaterialAdapter.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialSelectAdapter;

public final class NewBomMaterialAdapterFactory implements dagger.internal.Factory {
  private final NewBomModule module;

  /**
   * Queried each time an adapter is built. This factory keeps neither the list nor the adapter
   * between calls.
   */
  private final javax.inject.Provider<List<MateriaDetail>> provider;

    public NewBomMaterialAdapterFactory(NewBomModule module, javax.inject.Provider<List<MateriaDetail>> provider) {
    this.module = module;
    this.provider = provider;
  }

    @Override
    public Object get() {
        return provideMaterialAdapter();
    }



    public MaterialSelectAdapter provideMaterialAdapter() {
        // The provider is read before the module runs, and a null result from the module becomes a
        // NullPointerException with the given message.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideMaterialAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NewBomMaterialAdapterFactory create(NewBomModule module, javax.inject.Provider<List<MateriaDetail>> provider) {
        return new NewBomMaterialAdapterFactory(module, provider);
    }
}
