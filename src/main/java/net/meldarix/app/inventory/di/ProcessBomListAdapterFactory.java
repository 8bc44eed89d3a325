/*
 * Builds a ProcessBomListAdapter on each get() from the List<ProcessBomListEntity.ListBean> that
 * listProvider yields, passed to ProcessBomModule.createAdapter, which makes a new adapter around
 * it.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.model.entity.ProcessBomListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ProcessBomListAdapter;

public final class ProcessBomListAdapterFactory
    implements Factory<ProcessBomListAdapter> {
  private final ProcessBomModule module;
  private final Provider<List<ProcessBomListEntity.ListBean>> listProvider;

  public ProcessBomListAdapterFactory(
      ProcessBomModule module, Provider<List<ProcessBomListEntity.ListBean>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public ProcessBomListAdapter get() {
    // With ProcessBomListFactory as listProvider, each call pairs a new adapter with a new empty
    // ArrayList; a null adapter throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.createAdapter(listProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProcessBomListAdapterFactory create(
      ProcessBomModule module, Provider<List<ProcessBomListEntity.ListBean>> listProvider) {
    return new ProcessBomListAdapterFactory(module, listProvider);
  }
}
