/*
 * Builds a BatchInfoAdapter for the incoming batch screen from an ArrayList of batch-info beans
 * supplied by the provider, using IncomingBatchModule.createAdapter. The list type is ArrayList
 * rather than List, matching what IncomingBatchListFactory produces and what the module method
 * accepts.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.ArrayList;

import net.meldarix.app.inventory.mvp.model.entity.IncomingGoodsEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.BatchInfoAdapter;

public final class IncomingBatchAdapterFactory implements Factory<BatchInfoAdapter> {
    private final IncomingBatchModule module;
    private final Provider<ArrayList<IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean>> provider;

    @Override public BatchInfoAdapter get() {
        return provideBatchAdapter();
    }

    public IncomingBatchAdapterFactory(IncomingBatchModule module, Provider<ArrayList<IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public BatchInfoAdapter provideBatchAdapter() {
        // Every call constructs a new BatchInfoAdapter over the list the provider returns; if that
        // provider is IncomingBatchListFactory, the list starts empty and is new on each call.
        BatchInfoAdapter result = module.createAdapter(provider.get());
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static IncomingBatchAdapterFactory create(IncomingBatchModule module, Provider<ArrayList<IncomingGoodsEntity.SuccessBean.ListBean.BatchInfoBean>> provider) {
        return new IncomingBatchAdapterFactory(module, provider);
    }
}
