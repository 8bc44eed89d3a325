/*
 * Builds the apply-list adapter for injection. Each get() pulls a list from the injected provider
 * and passes it to the module's provideApplyListAdapter. A null result is rejected.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.ApplyListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplyListAdapterFactory implements Factory<ApplyListAdapter> {
  private final ApplyListModule module;

  private final Provider<List<ApplyListEntity.ListBean>> provider;

  public ApplyListAdapterFactory(
      ApplyListModule module, Provider<List<ApplyListEntity.ListBean>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ApplyListAdapter get() {
    // provider.get() runs before the module is called, so the list is resolved on every get(). A
    // null adapter makes checkNotNull throw NullPointerException with this message instead of
    // returning null.
    return Preconditions.checkNotNull(
        module.provideApplyListAdapter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplyListAdapterFactory create(
      ApplyListModule module, Provider<List<ApplyListEntity.ListBean>> provider) {
    return new ApplyListAdapterFactory(module, provider);
  }
}
