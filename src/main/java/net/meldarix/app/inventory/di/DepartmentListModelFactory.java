/*
 * Supplies the department list screen's model, typed as the contract's Model, to Dagger. Each
 * get() asks the injected provider for a DepartmentListModel, passes it through the module's
 * bindModel, and returns that same object. This class caches nothing, so any reuse of one instance
 * is decided by the provider.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.DepartmentListContract;
import net.meldarix.app.inventory.mvp.model.DepartmentListModel;

public final class DepartmentListModelFactory
    implements Factory<DepartmentListContract.Model> {
  private final DepartmentListModule module;

  private final Provider<DepartmentListModel> modelProvider;

  public DepartmentListModelFactory(
      DepartmentListModule module, Provider<DepartmentListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DepartmentListContract.Model get() {
    return provideModel();
  }

  public static DepartmentListModelFactory create(
      DepartmentListModule module, Provider<DepartmentListModel> modelProvider) {
    return new DepartmentListModelFactory(module, modelProvider);
  }

  /**
   * Checks the value after bindModel, so a null from either the provider or the module ends in a
   * NullPointerException with the message below.
   */
  public DepartmentListContract.Model provideModel() {
    return Preconditions.checkNotNull(
        module.bindModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
