/*
 * Adapts DispatchDetailModule.provideMaterialList to Dagger's Factory interface. Each get() goes
 * through provideMaterialList, which asks the stored module again and rejects a null result, so
 * nothing is cached here.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.DispatchDetailEntity;

/**
 * Material list supplier. Each get() ends in a new empty ArrayList from the module.
 */
public final class DispatchDetailMaterialListFactory
    implements Factory<List<DispatchDetailEntity.InvoiceListBean.ItemDetailBean.MaterialDetailBean>> {
  /**
   * The constructor and create store the module without a null check, so a null module only fails
   * with NullPointerException at the first get().
   */
  private final DispatchDetailModule module;

  public DispatchDetailMaterialListFactory(DispatchDetailModule module) {
    this.module = module;
  }

  @Override
  public List<DispatchDetailEntity.InvoiceListBean.ItemDetailBean.MaterialDetailBean> get() {
    return provideMaterialList();
  }

  public static DispatchDetailMaterialListFactory create(
      DispatchDetailModule module) {
    return new DispatchDetailMaterialListFactory(module);
  }

  /**
   * Guards against a null list from the module.
   */
  public List<DispatchDetailEntity.InvoiceListBean.ItemDetailBean.MaterialDetailBean> provideMaterialList() {
    return Preconditions.checkNotNull(
        module.provideMaterialList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
