/*
 * Exposes the view stored in AuditListModule for injection. Each get() returns that same stored
 * reference.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.AuditListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuditListViewFactory implements Factory<AuditListContract.AuditListView> {
  private final AuditListModule module;

  public AuditListViewFactory(AuditListModule module) {
    this.module = module;
  }

  @Override
  public AuditListContract.AuditListView get() {
    // The view is the module's constructor argument, so a module built with a null view makes this
    // throw NullPointerException.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuditListViewFactory create(AuditListModule module) {
    return new AuditListViewFactory(module);
  }
}
