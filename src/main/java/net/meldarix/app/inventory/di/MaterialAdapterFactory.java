/*
 * Builds a MaterialSelectAdapter by taking a MateriaDetail list from the injected provider and
 * passing it to MaterialModule.provideAdapter. get() delegates to provideAdapter.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialSelectAdapter;

public final class MaterialAdapterFactory implements dagger.internal.Factory {
  private final MaterialModule module;

  /**
   * Queried on every provideAdapter call, so whether two adapters share a list depends on how this
   * provider is scoped.
   */
  private final javax.inject.Provider<List<MateriaDetail>> provider;

    public MaterialAdapterFactory(MaterialModule module, javax.inject.Provider<List<MateriaDetail>> provider) {
    this.module = module;
    this.provider = provider;
  }

    @Override
    public Object get() {
        return provideAdapter();
    }
    public MaterialSelectAdapter provideAdapter() {
        // The provider is read before the module is called, and a null adapter becomes a
        // NullPointerException with the given message.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MaterialAdapterFactory create(MaterialModule module, javax.inject.Provider<List<MateriaDetail>> provider) {
        return new MaterialAdapterFactory(module, provider);
    }
}
