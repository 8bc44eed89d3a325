/*
 * Creates an IncomingGoodsAdapter for the incoming goods screen by pulling a list of goods beans
 * from the provider and handing it to IncomingGoodsModule.createAdapter. Unlike the batch adapter
 * it takes a List, matching newGoodsList's return type in the same module.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.IncomingGoodsEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.IncomingGoodsAdapter;

public final class IncomingGoodsAdapterFactory implements Factory<IncomingGoodsAdapter> {
    private final IncomingGoodsModule module;
    private final Provider<List<IncomingGoodsEntity.SuccessBean.ListBean>> provider;

    @Override public IncomingGoodsAdapter get() {
        return provideGoodsAdapter();
    }

    public IncomingGoodsAdapterFactory(IncomingGoodsModule module, Provider<List<IncomingGoodsEntity.SuccessBean.ListBean>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public IncomingGoodsAdapter provideGoodsAdapter() {
        // A new adapter is built per call; the module passes the provider's list straight to the
        // adapter constructor without copying it.
        IncomingGoodsAdapter result = module.createAdapter(provider.get());
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static IncomingGoodsAdapterFactory create(IncomingGoodsModule module, Provider<List<IncomingGoodsEntity.SuccessBean.ListBean>> provider) {
        return new IncomingGoodsAdapterFactory(module, provider);
    }
}
