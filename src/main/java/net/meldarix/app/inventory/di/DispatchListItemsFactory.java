package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.DispatchListEntity;

/**
 * Supplies the dispatch list's item list through DispatchListModule.provideList. Since that method
 * returns a new ArrayList each time, each get() yields a separate empty list rather than one
 * shared instance.
 */
public final class DispatchListItemsFactory
    implements Factory<List<DispatchListEntity.ListBean>> {
  private final DispatchListModule module;

  public DispatchListItemsFactory(DispatchListModule module) {
    this.module = module;
  }

  @Override
  public List<DispatchListEntity.ListBean> get() {
    return provideList();
  }

  public static DispatchListItemsFactory create(
      DispatchListModule module) {
    return new DispatchListItemsFactory(module);
  }

  /**
   * Null check mirrors the other factories; provideList always returns a non-null list.
   */
  public List<DispatchListEntity.ListBean> provideList() {
    return Preconditions.checkNotNull(module.provideList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
