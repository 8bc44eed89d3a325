/*
 * Each get() asks the provider for a DepartmentInventoryModel and passes it through the module's
 * provideModel, which returns it unchanged as DepartmentInventoryContract.Model. A null result is
 * rejected.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.DepartmentInventoryContract;
import net.meldarix.app.inventory.mvp.model.DepartmentInventoryModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DepartmentInventoryModelFactory implements Factory<DepartmentInventoryContract.Model> {
  private final DepartmentInventoryModule module;

  private final Provider<DepartmentInventoryModel> provider;

  public DepartmentInventoryModelFactory(DepartmentInventoryModule module,
      Provider<DepartmentInventoryModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DepartmentInventoryContract.Model get() {
    // No model is cached here, so every call reaches the provider again. A null from it makes
    // checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideModel(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DepartmentInventoryModelFactory create(
      DepartmentInventoryModule module, Provider<DepartmentInventoryModel> provider) {
    return new DepartmentInventoryModelFactory(module, provider);
  }
}
