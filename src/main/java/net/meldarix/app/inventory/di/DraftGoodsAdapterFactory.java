/*
 * Creates the draft detail screen's goods adapter. Each get() asks the list provider for a
 * List<GoodInfoEntity> and hands it to DraftDetailModule.createAdapter, which constructs a new
 * DraftDetailAdapter over that list.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;

import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.DraftDetailAdapter;

public final class DraftGoodsAdapterFactory
    implements Factory<DraftDetailAdapter> {
  private final DraftDetailModule module;

  /**
   * Whichever list this yields is the one backing the adapter.
   */
  private final Provider<List<GoodInfoEntity>> listProvider;

  public DraftGoodsAdapterFactory(
      DraftDetailModule module, Provider<List<GoodInfoEntity>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public DraftDetailAdapter get() {
    return provideAdapter();
  }

  public static DraftGoodsAdapterFactory create(
      DraftDetailModule module, Provider<List<GoodInfoEntity>> listProvider) {
    return new DraftGoodsAdapterFactory(module, listProvider);
  }

  /**
   * The null check covers the adapter; a null list from the provider is passed on unchecked.
   */
  public DraftDetailAdapter provideAdapter() {
    return Preconditions.checkNotNull(
        module.createAdapter(listProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
