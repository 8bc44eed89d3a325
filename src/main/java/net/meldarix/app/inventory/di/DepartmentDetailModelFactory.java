/*
 * Each get() asks the provider for a DepartmentDetailModel and passes it through the module's
 * provideModel, which returns it unchanged as DepartmentDetailContract.Model. A null result is
 * rejected.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.DepartmentDetailContract;
import net.meldarix.app.inventory.mvp.model.DepartmentDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DepartmentDetailModelFactory implements Factory<DepartmentDetailContract.Model> {
  private final DepartmentDetailModule module;

  private final Provider<DepartmentDetailModel> provider;

  public DepartmentDetailModelFactory(DepartmentDetailModule module,
      Provider<DepartmentDetailModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DepartmentDetailContract.Model get() {
    // Nothing is cached, so each call goes back to the provider. A null model throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideModel(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DepartmentDetailModelFactory create(
      DepartmentDetailModule module, Provider<DepartmentDetailModel> provider) {
    return new DepartmentDetailModelFactory(module, provider);
  }
}
