/*
 * Returns the ProcessMaterialDetailView stored in ProcessMaterialDetailModule. get() forwards to
 * provideProcessMaterialDetailView, which reads the module field. Every call gives back the same
 * view instance that was passed to the module's constructor.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.contract.ProcessMaterialDetailContract;

public final class ProcessMaterialDetailViewFactory implements Factory<ProcessMaterialDetailContract.ProcessMaterialDetailView> {
  private final ProcessMaterialDetailModule module;
  
  public ProcessMaterialDetailViewFactory(ProcessMaterialDetailModule paramProcessMaterialDetailModule) {
    this.module = paramProcessMaterialDetailModule;
  }
  
  public static ProcessMaterialDetailViewFactory create(ProcessMaterialDetailModule paramProcessMaterialDetailModule) {
    return new ProcessMaterialDetailViewFactory(paramProcessMaterialDetailModule);
  }
  
  @Override
  public ProcessMaterialDetailContract.ProcessMaterialDetailView get() {
    return provideProcessMaterialDetailView();
  }
  
  public ProcessMaterialDetailContract.ProcessMaterialDetailView provideProcessMaterialDetailView() {
    // A null view is only detected here, when first requested, and is reported as
    // NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.provideProcessMaterialDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
