/*
 * Builds the ApplyGoodsDetailAdapter by taking a list of ApplyGoodsEntity.ListBean from its
 * provider and handing it to ApplyDetailModule.provideGoodsAdapter. Each get repeats both steps,
 * so nothing here keeps one adapter across calls.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.meldarix.app.inventory.mvp.model.entity.ApplyGoodsEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyGoodsDetailAdapter;

public final class ApplyGoodsAdapterFactory implements Factory<ApplyGoodsDetailAdapter> {
    private final ApplyDetailModule module;
    /**
     * The adapter sees later changes to its list only if this provider returns the same instance
     * that other code fills.
     */
    private final Provider<List<ApplyGoodsEntity.ListBean>> provider;

    @Override
    public ApplyGoodsDetailAdapter get() {
        return provideApplyGoodsAdapter();
    }

    public ApplyGoodsAdapterFactory(ApplyDetailModule module, Provider<List<ApplyGoodsEntity.ListBean>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public ApplyGoodsDetailAdapter provideApplyGoodsAdapter() {
        // The provider runs before the module; a null adapter makes checkNotNull throw a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideGoodsAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplyGoodsAdapterFactory create(ApplyDetailModule module, Provider<List<ApplyGoodsEntity.ListBean>> provider) {
        return new ApplyGoodsAdapterFactory(module, provider);
    }
}
