/*
 * Supplies a map from String to lists of BatchInfoEntity. It reads a MateriaDetail list from the
 * injected provider and passes it to NewDispatchModule.provideBatchInfoMap; get() delegates to
 * provideBatchInfoMap.
 */
package net.meldarix.app.inventory.di;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.BatchInfoEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;

public final class NewDispatchBatchInfoMapFactory implements dagger.internal.Factory {
  private final NewDispatchModule module;

  /**
   * Read on every provideBatchInfoMap call, before the module method runs, so the provider's work
   * is done each time a map is requested.
   */
  private final javax.inject.Provider<List<MateriaDetail>> provider;

    @Override
    public Object get() {
        return provideBatchInfoMap();
    }

    public NewDispatchBatchInfoMapFactory(NewDispatchModule module, javax.inject.Provider<List<MateriaDetail>> provider) {
    this.module = module;
    this.provider = provider;
  }



    public Map<String, List<BatchInfoEntity>> provideBatchInfoMap() {
        // With the shown module the result is a new empty HashMap on each call. A null from the
        // module would throw NullPointerException.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideBatchInfoMap(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NewDispatchBatchInfoMapFactory create(NewDispatchModule module, javax.inject.Provider<List<MateriaDetail>> provider) {
        return new NewDispatchBatchInfoMapFactory(module, provider);
    }
}
