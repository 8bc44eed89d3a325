/*
 * Gives out the ProcessListMaterialView that ProcessMaterialModule holds; create(module) is
 * equivalent to the constructor.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.ProcessListContract;

public final class ProcessMaterialViewFactory
    implements Factory<ProcessListContract.ProcessListMaterialView> {
  /**
   * Only the module is stored; the view is read from it on each get() rather than captured here.
   */
  private final ProcessMaterialModule module;

  public ProcessMaterialViewFactory(ProcessMaterialModule module) {
    this.module = module;
  }

  @Override
  public ProcessListContract.ProcessListMaterialView get() {
    // Returns the ProcessListMaterialView instance given to ProcessMaterialModule's
    // constructor; null there fails here with NullPointerException.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProcessMaterialViewFactory create(
      ProcessMaterialModule module) {
    return new ProcessMaterialViewFactory(module);
  }
}
