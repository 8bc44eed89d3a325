/*
 * Produces the WareHouseContract model on each get() by resolving a concrete SortWarehouseModel
 * from modelProvider and passing it through SortWarehouseModule.provideModel(), which returns it
 * typed as the contract interface. Whether calls share one model depends on that provider; a null
 * from the module raises NullPointerException.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.WareHouseContract;
import net.meldarix.app.inventory.mvp.model.SortWarehouseModel;

public final class SortWarehouseModelFactory implements Factory<WareHouseContract.WareHouseModel> {
  private final SortWarehouseModule module;

  /**
   * Queried once per get(), before the module call.
   */
  private final Provider<SortWarehouseModel> modelProvider;

  public SortWarehouseModelFactory(SortWarehouseModule module, Provider<SortWarehouseModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public WareHouseContract.WareHouseModel get() {
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SortWarehouseModelFactory create(SortWarehouseModule module, Provider<SortWarehouseModel> modelProvider) {
    return new SortWarehouseModelFactory(module, modelProvider);
  }
}
