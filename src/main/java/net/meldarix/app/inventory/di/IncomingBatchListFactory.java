/*
 * Supplies the batch-info list for the incoming batch screen; provideBatchList() returns
 * IncomingBatchModule.newBatchList(), a new empty ArrayList per call, after a null check.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import net.meldarix.app.inventory.mvp.model.entity.IncomingGoodsEntity;

public final class IncomingBatchListFactory implements Factory<ArrayList<IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean>> {
    private final IncomingBatchModule module;

    /**
     * Two get() calls give two separate lists, so data added to one is not visible through the
     * other unless the injector caches the result.
     */
    @Override public ArrayList<IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean> get() {
        return provideBatchList();
    }

    public IncomingBatchListFactory(IncomingBatchModule module) {
        this.module = module;
    }

    public ArrayList<IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean> provideBatchList() {
        ArrayList<IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean> result = module.newBatchList();
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static IncomingBatchListFactory create(IncomingBatchModule module) {
        return new IncomingBatchListFactory(module);
    }
}
