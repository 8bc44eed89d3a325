/*
 * Builds a ProcessBomDetailAdapter on each get() by taking a List<ProcessBomDetail> from
 * listProvider and passing it to ProcessBomDetailModule.createDetailAdapter, which constructs a
 * new adapter around it.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.model.entity.ProcessBomDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomDetailAdapter;

public final class ProcessBomDetailAdapterFactory implements Factory<ProcessBomDetailAdapter> {
  private final ProcessBomDetailModule module;
  private final Provider<List<ProcessBomDetail>> listProvider;

  public ProcessBomDetailAdapterFactory(
      ProcessBomDetailModule module, Provider<List<ProcessBomDetail>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public ProcessBomDetailAdapter get() {
    // When listProvider is a ProcessBomDetailListFactory, the adapter starts with a fresh empty
    // ArrayList, so each get() yields a separate adapter and list.
    return Preconditions.checkNotNull(
        module.createDetailAdapter(listProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProcessBomDetailAdapterFactory create(
      ProcessBomDetailModule module, Provider<List<ProcessBomDetail>> listProvider) {
    return new ProcessBomDetailAdapterFactory(module, listProvider);
  }
}
