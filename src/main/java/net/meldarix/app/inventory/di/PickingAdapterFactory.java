/*
 * Builds a PickingAdapter from the Picking list that the injected provider returns, via
 * PickingModule.provideAdapter. get() delegates to provideAdapter.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.entity.Picking;
import net.meldarix.app.inventory.mvp.ui.adapter.PickingAdapter;

public final class PickingAdapterFactory implements dagger.internal.Factory {
  private final PickingModule module;

  /**
   * Queried on every provideAdapter call, so whether two adapters share a list depends on this
   * provider.
   */
  private final javax.inject.Provider<List<Picking>> provider;

    public PickingAdapterFactory(PickingModule module, javax.inject.Provider<List<Picking>> provider) {
    this.module = module;
    this.provider = provider;
  }

    @Override
    public Object get() {
        return provideAdapter();
    }
    public PickingAdapter provideAdapter() {
        // The provider is read first, and a null adapter from the module raises
        // NullPointerException with the given message.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PickingAdapterFactory create(PickingModule module, javax.inject.Provider<List<Picking>> provider) {
        return new PickingAdapterFactory(module, provider);
    }

}
