/*
 * Builds a DispatchListAdapter for Dagger. Each get() pulls one list from the injected provider
 * and passes it to the module's createAdapter, which constructs a new adapter around it. Because a
 * fresh adapter is made per call, any sharing of one adapter instance has to come from the
 * provider wiring around this factory.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.model.entity.DispatchListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.DispatchListAdapter;

public final class DispatchListAdapterFactory
    implements Factory<DispatchListAdapter> {
  private final DispatchListModule module;

  /**
   * Whatever list this returns is the one the adapter is built over; if it is a per-call provider,
   * each adapter gets its own list.
   */
  private final Provider<List<DispatchListEntity.ListBean>> listProvider;

  public DispatchListAdapterFactory(
      DispatchListModule module,
      Provider<List<DispatchListEntity.ListBean>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public DispatchListAdapter get() {
    return provideAdapter();
  }

  public static DispatchListAdapterFactory create(
      DispatchListModule module,
      Provider<List<DispatchListEntity.ListBean>> listProvider) {
    return new DispatchListAdapterFactory(module, listProvider);
  }

  /**
   * createAdapter always constructs a new adapter, so the null check cannot fail with
   * DispatchListModule as shown; a null list, by contrast, is not checked here.
   */
  public DispatchListAdapter provideAdapter() {
    return Preconditions.checkNotNull(
        module.createAdapter(listProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
