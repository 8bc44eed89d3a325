/*
 * get() pulls a ProcessMaterialDetailModel from the provider and passes it through
 * ProcessMaterialDetailModule.provideDetailModel, which returns that same object. The factory adds
 * no logic beyond the null check. Each get() asks the provider again, so callers see whatever
 * instance lifetime the provider gives the model.
 */
package net.meldarix.app.inventory.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.contract.ProcessMaterialDetailContract;
import net.meldarix.app.inventory.mvp.model.ProcessMaterialDetailModel;

/**
 * Exposes the concrete ProcessMaterialDetailModel as the ProcessMaterialDetailContract.ProcessMaterialDetailModel contract, so
 * callers depend only on the interface.
 */
public final class ProcessMaterialDetailModelFactory implements Factory<ProcessMaterialDetailContract.ProcessMaterialDetailModel> {
  private final ProcessMaterialDetailModule module;
  
  /**
   * Source of the concrete model; whether it hands out a new or a shared instance depends on the
   * provider passed to create.
   */
  private final Provider<ProcessMaterialDetailModel> provider;
  
  public ProcessMaterialDetailModelFactory(ProcessMaterialDetailModule paramProcessMaterialDetailModule, Provider<ProcessMaterialDetailModel> paramProvider) {
    this.module = paramProcessMaterialDetailModule;
    this.provider = paramProvider;
  }
  
  public static ProcessMaterialDetailModelFactory create(ProcessMaterialDetailModule paramProcessMaterialDetailModule, Provider<ProcessMaterialDetailModel> paramProvider) {
    return new ProcessMaterialDetailModelFactory(paramProcessMaterialDetailModule, paramProvider);
  }
  
  @Override
  public ProcessMaterialDetailContract.ProcessMaterialDetailModel get() {
    return provideProcessMaterialDetailModel();
  }
  
  public ProcessMaterialDetailContract.ProcessMaterialDetailModel provideProcessMaterialDetailModel() {
    // The provider is read first, then the module changes the static type; if either step yields
    // null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.provideDetailModel(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
