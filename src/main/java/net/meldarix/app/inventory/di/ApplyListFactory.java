/*
 * Supplies the apply list for injection by delegating each get() to the module's provideApplyList,
 * which creates a new empty ArrayList on every call.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.ApplyListEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplyListFactory implements Factory<List<ApplyListEntity.ListBean>> {
  private final ApplyListModule module;

  public ApplyListFactory(ApplyListModule module) {
    this.module = module;
  }

  @Override
  public List<ApplyListEntity.ListBean> get() {
    // Each call yields a separate empty list. With the module as shown the check never fails, but
    // it still enforces the non-null contract.
    return Preconditions.checkNotNull(
        module.provideApplyList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplyListFactory create(ApplyListModule module) {
    return new ApplyListFactory(module);
  }
}
