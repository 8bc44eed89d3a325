/*
 * Supplies the audit list for injection by delegating each get() to the module's provideAuditList,
 * which creates a new empty ArrayList on every call.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.AuditListEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuditListFactory implements Factory<List<AuditListEntity.ListBean>> {
  private final AuditListModule module;

  public AuditListFactory(AuditListModule module) {
    this.module = module;
  }

  @Override
  public List<AuditListEntity.ListBean> get() {
    // Each call yields a separate empty list. With the module as shown the check never fails, but
    // it keeps the non-null contract.
    return Preconditions.checkNotNull(
        module.provideAuditList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuditListFactory create(AuditListModule module) {
    return new AuditListFactory(module);
  }
}
