/*
 * Builds a BomMaterialAdapter on each get() from the list that listProvider yields, via
 * BomMaterialModule.createAdapter, which wraps that list in a new adapter.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.model.entity.BomMaterial;
import net.meldarix.app.inventory.mvp.ui.adapter.BomMaterialAdapter;

public final class BomMaterialAdapterFactory implements Factory<BomMaterialAdapter> {
  private final BomMaterialModule module;
  private final Provider<List<BomMaterial>> listProvider;

  public BomMaterialAdapterFactory(
      BomMaterialModule module, Provider<List<BomMaterial>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public BomMaterialAdapter get() {
    // Each call fetches a list and makes a new adapter; when listProvider is a
    // BomMaterialListFactory, that list is a fresh empty ArrayList every time.
    return Preconditions.checkNotNull(
        module.createAdapter(listProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BomMaterialAdapterFactory create(
      BomMaterialModule module, Provider<List<BomMaterial>> listProvider) {
    return new BomMaterialAdapterFactory(module, listProvider);
  }
}
