/*
 * Turns a DepartmentPickingModel from the injected provider into the picking contract's Model by
 * way of the module's bindModel, and fails on null. Nothing is stored between calls apart from the
 * module and provider references, so instance reuse depends entirely on the provider.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.DepartmentPickingContract;
import net.meldarix.app.inventory.mvp.model.DepartmentPickingModel;

public final class DepartmentPickingModelFactory
    implements Factory<DepartmentPickingContract.Model> {
  private final DepartmentPickingModule module;

  private final Provider<DepartmentPickingModel> modelProvider;

  public DepartmentPickingModelFactory(
      DepartmentPickingModule module, Provider<DepartmentPickingModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DepartmentPickingContract.Model get() {
    return provideModel();
  }

  public static DepartmentPickingModelFactory create(
      DepartmentPickingModule module, Provider<DepartmentPickingModel> modelProvider) {
    return new DepartmentPickingModelFactory(module, modelProvider);
  }

  /**
   * Order is provider first, then bindModel; since bindModel returns its argument, a null here
   * comes from the provider.
   */
  public DepartmentPickingContract.Model provideModel() {
    return Preconditions.checkNotNull(
        module.bindModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
