/*
 * Provides the department operation list model under its contract interface. get() delegates to
 * provideModel, which takes one DepartmentOperationListModel from the provider, hands it to the
 * module's bindModel, and rejects a null result. The static create builds the same object as the
 * constructor.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.DepartmentOperationListContract;
import net.meldarix.app.inventory.mvp.model.DepartmentOperationListModel;

public final class DepartmentOperationListModelFactory
    implements Factory<DepartmentOperationListContract.Model> {
  private final DepartmentOperationListModule module;

  /**
   * Queried once per get(); its own scoping decides whether callers see one model or a new one
   * each time.
   */
  private final Provider<DepartmentOperationListModel> modelProvider;

  public DepartmentOperationListModelFactory(
      DepartmentOperationListModule module,
      Provider<DepartmentOperationListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DepartmentOperationListContract.Model get() {
    return provideModel();
  }

  public static DepartmentOperationListModelFactory create(
      DepartmentOperationListModule module,
      Provider<DepartmentOperationListModel> modelProvider) {
    return new DepartmentOperationListModelFactory(module, modelProvider);
  }

  /**
   * A null from either the provider or bindModel stops here with a NullPointerException carrying
   * the message below, instead of reaching the presenter or view code later.
   */
  public DepartmentOperationListContract.Model provideModel() {
    return Preconditions.checkNotNull(
        module.bindModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
