/*
 * Each get() asks the provider for a DepartmentBackLibraryModel and passes it through the module's
 * provideModel, which returns it unchanged as DepartmentBackLibraryContract.Model. A null result
 * is rejected.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.DepartmentBackLibraryContract;
import net.meldarix.app.inventory.mvp.model.DepartmentBackLibraryModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DepartmentBackLibraryModelFactory implements Factory<DepartmentBackLibraryContract.Model> {
  private final DepartmentBackLibraryModule module;

  private final Provider<DepartmentBackLibraryModel> provider;

  public DepartmentBackLibraryModelFactory(DepartmentBackLibraryModule module,
      Provider<DepartmentBackLibraryModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DepartmentBackLibraryContract.Model get() {
    // No model is cached here, so every call reaches the provider. A null from it makes
    // checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideModel(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DepartmentBackLibraryModelFactory create(
      DepartmentBackLibraryModule module, Provider<DepartmentBackLibraryModel> provider) {
    return new DepartmentBackLibraryModelFactory(module, provider);
  }
}
