package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.AuditListContract;
import net.meldarix.app.inventory.mvp.model.AuditListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuditListModelFactory implements Factory<AuditListContract.AuditListModel> {
  private final AuditListModule module;

  private final Provider<AuditListModel> provider;

  public AuditListModelFactory(AuditListModule module, Provider<AuditListModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Resolves AuditListModel through the provider on each call and returns it as AuditListContract.AuditListModel.
   * provideModel returns its argument unchanged, so a null model fails the check.
   */
  @Override
  public AuditListContract.AuditListModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuditListModelFactory create(
      AuditListModule module, Provider<AuditListModel> provider) {
    return new AuditListModelFactory(module, provider);
  }
}
