/*
 * Builds the audit-list adapter for injection. Each get() takes a list from the provider and
 * passes it to the module's provideAuditListAdapter. A null result is rejected.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.AuditListEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.AuditListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuditListAdapterFactory implements Factory<AuditListAdapter> {
  private final AuditListModule module;

  private final Provider<List<AuditListEntity.ListBean>> provider;

  public AuditListAdapterFactory(
      AuditListModule module, Provider<List<AuditListEntity.ListBean>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AuditListAdapter get() {
    // The list is fetched before the module call on every get(), and no adapter is cached here. A
    // null adapter makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAuditListAdapter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuditListAdapterFactory create(
      AuditListModule module, Provider<List<AuditListEntity.ListBean>> provider) {
    return new AuditListAdapterFactory(module, provider);
  }
}
