package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;

import net.meldarix.app.inventory.entity.GoodInfoEntity;

/**
 * Supplies the draft screen's goods list from DraftDetailModule.provideList, which makes a new
 * empty ArrayList on each call, so consecutive get() calls never return the same list.
 */
public final class DraftGoodsListFactory
    implements Factory<List<GoodInfoEntity>> {
  private final DraftDetailModule module;

  public DraftGoodsListFactory(DraftDetailModule module) {
    this.module = module;
  }

  @Override
  public List<GoodInfoEntity> get() {
    return provideList();
  }

  public static DraftGoodsListFactory create(DraftDetailModule module) {
    return new DraftGoodsListFactory(module);
  }

  /**
   * Cannot be null with the module as shown, since provideList always returns a new list.
   */
  public List<GoodInfoEntity> provideList() {
    return Preconditions.checkNotNull(module.provideList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
