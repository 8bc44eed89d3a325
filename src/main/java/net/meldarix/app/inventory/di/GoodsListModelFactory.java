/*
 * Yields the SingleWarehouseModel for the goods-list screen by pulling a GoodsListModel from the
 * injected provider and passing it through GoodsListModule.provideModel. Nothing is cached: each
 * get() asks the provider again and reruns the module method.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.SingleWarehouseContract;
import net.meldarix.app.inventory.mvp.model.GoodsListModel;

public final class GoodsListModelFactory implements Factory<SingleWarehouseContract.SingleWarehouseModel> {
    private final GoodsListModule module;
    private final Provider<GoodsListModel> provider;

    @Override public SingleWarehouseContract.SingleWarehouseModel get() {
        return provideGoodsListModel();
    }

    public GoodsListModelFactory(GoodsListModule module, Provider<GoodsListModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    public SingleWarehouseContract.SingleWarehouseModel provideGoodsListModel() {
        // The provider is queried before the module, so whether repeated calls share one
        // GoodsListModel is decided by the provider's binding, not here.
        SingleWarehouseContract.SingleWarehouseModel result = module.provideModel(provider.get());
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GoodsListModelFactory create(GoodsListModule module, Provider<GoodsListModel> provider) {
        return new GoodsListModelFactory(module, provider);
    }
}
