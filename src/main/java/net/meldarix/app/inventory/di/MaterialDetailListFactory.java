/*
 * Supplies the MateriaDetail list for injection. Each get() delegates to
 * ApplyInHouseModule.provideMateriaDetailList and returns its result unchanged when that result is
 * not null.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.entity.MateriaDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MaterialDetailListFactory implements Factory<List<MateriaDetail>> {
  private final ApplyInHouseModule module;

  public MaterialDetailListFactory(ApplyInHouseModule module) {
    this.module = module;
  }

  /**
   * Never returns null. If provideMateriaDetailList yields null, checkNotNull throws
   * NullPointerException with the message below.
   */
  @Override
  public List<MateriaDetail> get() {
    return Preconditions.checkNotNull(
        module.provideMateriaDetailList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor. The module reference is stored and consulted again on every
   * get(), so nothing is cached.
   */
  public static MaterialDetailListFactory create(ApplyInHouseModule module) {
    return new MaterialDetailListFactory(module);
  }
}
