/*
 * Hands the component the ApplyPurchaseView stored in EditPurchaseOrderModule. Each get() reads
 * the module's field, so every injection receives the same view object that was given to the
 * module's constructor.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.contract.ApplyPurchaseContract;

public final class EditPurchaseOrderModule_ProvideViewFactory implements Factory<ApplyPurchaseContract.ApplyPurchaseView> {
  private final EditPurchaseOrderModule module;

  public EditPurchaseOrderModule_ProvideViewFactory(EditPurchaseOrderModule module) {
    this.module = module;
  }

  @Override
  public ApplyPurchaseContract.ApplyPurchaseView get() {
    return provideView();
  }

  /**
   * A module constructed with a null view makes this throw NullPointerException at injection time,
   * not when the module is constructed.
   */
  public ApplyPurchaseContract.ApplyPurchaseView provideView() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditPurchaseOrderModule_ProvideViewFactory create(EditPurchaseOrderModule module) {
    return new EditPurchaseOrderModule_ProvideViewFactory(module);
  }
}
