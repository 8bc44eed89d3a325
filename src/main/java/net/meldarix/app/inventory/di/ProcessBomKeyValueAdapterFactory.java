/*
 * Builds a DialogKeyValueAdapter on each get() by fetching a List<BaseKeyValue> from listProvider
 * and passing it to ProcessBomDetailModule.createKeyValueAdapter, which wraps it in a new adapter.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;
import net.meldarix.app.inventory.mvp.ui.adapter.DialogKeyValueAdapter;

public final class ProcessBomKeyValueAdapterFactory implements Factory<DialogKeyValueAdapter> {
  private final ProcessBomDetailModule module;
  private final Provider<List<BaseKeyValue>> listProvider;

  public ProcessBomKeyValueAdapterFactory(
      ProcessBomDetailModule module, Provider<List<BaseKeyValue>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public DialogKeyValueAdapter get() {
    // When listProvider is a ProcessBomKeyValueListFactory, the adapter gets a fresh empty
    // LinkedList on each call; a null adapter would throw NullPointerException.
    return Preconditions.checkNotNull(
        module.createKeyValueAdapter(listProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProcessBomKeyValueAdapterFactory create(
      ProcessBomDetailModule module, Provider<List<BaseKeyValue>> listProvider) {
    return new ProcessBomKeyValueAdapterFactory(module, listProvider);
  }
}
