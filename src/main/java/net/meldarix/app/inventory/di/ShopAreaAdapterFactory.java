/*
 * Builds a ShopAreaAdapter on each get() by first taking a List<ShopArea> from listProvider and
 * then handing it to ShopListModule.provideAdapter(). Both steps run again on every call, so an
 * uncached provider gives each adapter its own list. A null adapter from the module raises
 * NullPointerException.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.model.entity.ShopArea;
import net.meldarix.app.inventory.mvp.ui.adapter.ShopAreaAdapter;

public final class ShopAreaAdapterFactory implements Factory<ShopAreaAdapter> {
  private final ShopListModule module;

  /**
   * Resolved before the adapter is built, since provideAdapter() needs the list as its argument.
   */
  private final Provider<List<ShopArea>> listProvider;

  public ShopAreaAdapterFactory(ShopListModule module, Provider<List<ShopArea>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public ShopAreaAdapter get() {
    return Preconditions.checkNotNull(module.provideAdapter(listProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ShopAreaAdapterFactory create(ShopListModule module, Provider<List<ShopArea>> listProvider) {
    return new ShopAreaAdapterFactory(module, listProvider);
  }
}
