/*
 * Produces the GoodsListContract model on each get() by resolving a concrete WarehouseDetailModel
 * from modelProvider and passing it through WarehouseDetailModule.provideModel(), which returns it
 * typed as the contract interface. Whether calls share one model depends on that provider; a null
 * from the module raises NullPointerException with the shown message.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.GoodsListContract;
import net.meldarix.app.inventory.mvp.model.WarehouseDetailModel;

public final class WarehouseDetailModelFactory implements Factory<GoodsListContract.GoodsListModel> {
  private final WarehouseDetailModule module;

  private final Provider<WarehouseDetailModel> modelProvider;

  public WarehouseDetailModelFactory(WarehouseDetailModule module,
      Provider<WarehouseDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public GoodsListContract.GoodsListModel get() {
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WarehouseDetailModelFactory create(WarehouseDetailModule module,
      Provider<WarehouseDetailModel> modelProvider) {
    return new WarehouseDetailModelFactory(module, modelProvider);
  }
}
