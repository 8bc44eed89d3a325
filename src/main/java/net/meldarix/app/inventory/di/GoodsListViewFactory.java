/*
 * Hands out the SingleWarehouseView that GoodsListModule returns from getView(); get() forwards to
 * provideGoodsListView(), and the module is the only state kept.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.SingleWarehouseContract;

public final class GoodsListViewFactory implements Factory<SingleWarehouseContract.SingleWarehouseView> {
    private final GoodsListModule module;

    @Override public SingleWarehouseContract.SingleWarehouseView get() {
        return provideGoodsListView();
    }

    public GoodsListViewFactory(GoodsListModule module) {
        this.module = module;
    }

    public SingleWarehouseContract.SingleWarehouseView provideGoodsListView() {
        SingleWarehouseContract.SingleWarehouseView result = module.getView();
        // A null view is turned into a NullPointerException with this message, so a missing view
        // surfaces at the call to get() rather than later at a use site.
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GoodsListViewFactory create(GoodsListModule module) {
        return new GoodsListViewFactory(module);
    }
}
