/*
 * Builds a MateriaDetailAdapter on each get() from the List<MateriaDetail> that listProvider
 * yields, passed to NewDispatchModule.provideMaterialAdapter.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.MateriaDetailAdapter;

public final class MateriaDetailAdapterFactory implements Factory<MateriaDetailAdapter> {
  private final NewDispatchModule module;
  private final Provider<List<MateriaDetail>> listProvider;

  public MateriaDetailAdapterFactory(
      NewDispatchModule module, Provider<List<MateriaDetail>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public MateriaDetailAdapter get() {
    // The list is taken from listProvider first and then handed to the module; each call repeats
    // both steps, and a null adapter throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideMaterialAdapter(listProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MateriaDetailAdapterFactory create(
      NewDispatchModule module, Provider<List<MateriaDetail>> listProvider) {
    return new MateriaDetailAdapterFactory(module, listProvider);
  }
}
