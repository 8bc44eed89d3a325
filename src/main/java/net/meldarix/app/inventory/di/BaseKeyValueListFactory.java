/*
 * Supplies a List<BaseKeyValue> by calling NewDispatchModule.provideBaseKeyValues on every get(),
 * with no caching in this class.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.BaseKeyValue;

public final class BaseKeyValueListFactory implements Factory<List<BaseKeyValue>> {
  private final NewDispatchModule module;

  public BaseKeyValueListFactory(NewDispatchModule module) {
    this.module = module;
  }

  @Override
  public List<BaseKeyValue> get() {
    // A null list from the module throws NullPointerException with the message below instead of
    // being passed on.
    return Preconditions.checkNotNull(
        module.provideBaseKeyValues(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BaseKeyValueListFactory create(NewDispatchModule module) {
    return new BaseKeyValueListFactory(module);
  }
}
