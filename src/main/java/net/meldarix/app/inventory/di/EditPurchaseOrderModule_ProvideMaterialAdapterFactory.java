/*
 * Produces the PurchaseEditAdapter2 binding. get() obtains a List<MateriaDetail> from its
 * provider, feeds it to EditPurchaseOrderModule.provideMaterialAdapter, and refuses a null
 * adapter. Each get() repeats both steps, yielding a new adapter built on whatever list the
 * provider supplies for that call.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.PurchaseEditAdapter2;

public final class EditPurchaseOrderModule_ProvideMaterialAdapterFactory implements Factory<PurchaseEditAdapter2> {
  private final EditPurchaseOrderModule module;

  /**
   * Supplies the material list; read once per get(), immediately before the module builds the
   * adapter.
   */
  private final Provider<List<MateriaDetail>> materialListProvider;

  public EditPurchaseOrderModule_ProvideMaterialAdapterFactory(EditPurchaseOrderModule module, Provider<List<MateriaDetail>> materialListProvider) {
    this.module = module;
    this.materialListProvider = materialListProvider;
  }

  @Override
  public PurchaseEditAdapter2 get() {
    return provideMaterialAdapter();
  }

  /**
   * checkNotNull returns its argument when it is non-null and otherwise throws
   * NullPointerException with the given message.
   */
  public PurchaseEditAdapter2 provideMaterialAdapter() {
    return Preconditions.checkNotNull(
        module.provideMaterialAdapter(materialListProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditPurchaseOrderModule_ProvideMaterialAdapterFactory create(EditPurchaseOrderModule module, Provider<List<MateriaDetail>> materialListProvider) {
    return new EditPurchaseOrderModule_ProvideMaterialAdapterFactory(module, materialListProvider);
  }
}
