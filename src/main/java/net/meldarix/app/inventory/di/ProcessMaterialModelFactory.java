/*
 * get() obtains a ProcessMaterialModel from the provider and passes it to
 * ProcessMaterialActivityModule.provideModel, which returns that same object. The module's stored
 * view plays no part; only the provider and the null check matter. Each get() asks the provider
 * again, so the model's lifetime is whatever that provider gives.
 */
package net.meldarix.app.inventory.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.contract.ProcessMaterialContract;
import net.meldarix.app.inventory.mvp.model.ProcessMaterialModel;

/**
 * Binds the concrete ProcessMaterialModel to the ProcessMaterialContract.ProcessMaterialModel contract.
 */
public final class ProcessMaterialModelFactory implements Factory<ProcessMaterialContract.ProcessMaterialModel> {
  private final ProcessMaterialActivityModule module;
  
  /**
   * Supplies the concrete model instance; read once per get().
   */
  private final Provider<ProcessMaterialModel> provider;
  
  public ProcessMaterialModelFactory(ProcessMaterialActivityModule paramProcessMaterialActivityModule, Provider<ProcessMaterialModel> paramProvider) {
    this.module = paramProcessMaterialActivityModule;
    this.provider = paramProvider;
  }
  
  public static ProcessMaterialModelFactory create(ProcessMaterialActivityModule paramProcessMaterialActivityModule, Provider<ProcessMaterialModel> paramProvider) {
    return new ProcessMaterialModelFactory(paramProcessMaterialActivityModule, paramProvider);
  }
  
  @Override
  public ProcessMaterialContract.ProcessMaterialModel get() {
    return provideProcessMaterialModel();
  }
  
  public ProcessMaterialContract.ProcessMaterialModel provideProcessMaterialModel() {
    // A null from the provider flows through provideModel unchanged and is rejected here with
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(this.module.provideModel(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
