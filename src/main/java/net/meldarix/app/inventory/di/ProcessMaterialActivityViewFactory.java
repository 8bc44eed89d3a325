/*
 * Hands out the ProcessMaterialView held by ProcessMaterialActivityModule. get() forwards to
 * provideProcessMaterialView, which reads the module's stored view. The same instance comes back
 * on every call, since the module just returns its field.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.contract.ProcessMaterialContract;

public final class ProcessMaterialActivityViewFactory implements Factory<ProcessMaterialContract.ProcessMaterialView> {
  private final ProcessMaterialActivityModule module;
  
  public ProcessMaterialActivityViewFactory(ProcessMaterialActivityModule paramProcessMaterialActivityModule) {
    this.module = paramProcessMaterialActivityModule;
  }
  
  public static ProcessMaterialActivityViewFactory create(ProcessMaterialActivityModule paramProcessMaterialActivityModule) {
    return new ProcessMaterialActivityViewFactory(paramProcessMaterialActivityModule);
  }
  
  @Override
  public ProcessMaterialContract.ProcessMaterialView get() {
    return provideProcessMaterialView();
  }
  
  public ProcessMaterialContract.ProcessMaterialView provideProcessMaterialView() {
    // If the module was constructed with a null view, this throws NullPointerException with the
    // message the first time the view is requested, not when the module is constructed.
    return Preconditions.checkNotNull(this.module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
