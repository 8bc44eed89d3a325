/*
 * Yields the GoodsSearchContract.Model for the search screen: it takes a GoodsSearchModel from the
 * provider and runs it through GoodsSearchModule.provideModel, which returns the same object typed
 * as the contract interface. The result is null-checked before being returned, and nothing is
 * cached between calls.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.GoodsSearchContract;
import net.meldarix.app.inventory.mvp.model.GoodsSearchModel;

public final class GoodsSearchModelFactory implements Factory<GoodsSearchContract.Model> {
    private final GoodsSearchModule module;
    private final Provider<GoodsSearchModel> provider;

    @Override public GoodsSearchContract.Model get() {
        return provideSearchModel();
    }

    public GoodsSearchModelFactory(GoodsSearchModule module, Provider<GoodsSearchModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    public GoodsSearchContract.Model provideSearchModel() {
        // Consumers bound to GoodsSearchContract.Model receive the concrete GoodsSearchModel
        // instance without a cast.
        GoodsSearchContract.Model result = module.provideModel(provider.get());
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GoodsSearchModelFactory create(GoodsSearchModule module, Provider<GoodsSearchModel> provider) {
        return new GoodsSearchModelFactory(module, provider);
    }
}
