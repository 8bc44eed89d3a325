/*
 * Builds a BomDetailProcessAdapter from a MateriaDetail list taken from the injected provider,
 * through NewBomModule.provideDetailAdapter. get() is the untyped entry point to
 * provideDetailAdapter.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.BomDetailProcessAdapter;

public final class NewBomDetailAdapterFactory implements dagger.internal.Factory {
  private final NewBomModule module;

  /**
   * Fetched again on each provideDetailAdapter call, so how adapters and lists pair up depends on
   * this provider's scope.
   */
  private final javax.inject.Provider<List<MateriaDetail>> provider;

    public NewBomDetailAdapterFactory(NewBomModule module, javax.inject.Provider<List<MateriaDetail>> provider) {
    this.module = module;
    this.provider = provider;
  }

    @Override
    public Object get() {
        return provideDetailAdapter();
    }
    public BomDetailProcessAdapter provideDetailAdapter() {
        // Rejects a null adapter with NullPointerException and the given message.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideDetailAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NewBomDetailAdapterFactory create(NewBomModule module, javax.inject.Provider<List<MateriaDetail>> provider) {
        return new NewBomDetailAdapterFactory(module, provider);
    }
}
