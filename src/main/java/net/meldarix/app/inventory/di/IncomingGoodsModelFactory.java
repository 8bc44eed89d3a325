/*
 * Produces the IncomingGoodsModelContract for the incoming goods screen by taking an
 * IncomingGoodsModel from the provider and passing it through IncomingGoodsModule.provideModel,
 * which returns the same object typed as the contract. The outcome is null-checked and not cached.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.IncomingGoodsContract;
import net.meldarix.app.inventory.mvp.model.IncomingGoodsModel;

public final class IncomingGoodsModelFactory implements Factory<IncomingGoodsContract.IncomingGoodsModelContract> {
    private final IncomingGoodsModule module;
    private final Provider<IncomingGoodsModel> provider;

    @Override public IncomingGoodsContract.IncomingGoodsModelContract get() {
        return provideGoodsModel();
    }

    public IncomingGoodsModelFactory(IncomingGoodsModule module, Provider<IncomingGoodsModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    public IncomingGoodsContract.IncomingGoodsModelContract provideGoodsModel() {
        // The provider is asked on every call, so whether the screen sees one model or several
        // depends on how that provider is bound.
        IncomingGoodsContract.IncomingGoodsModelContract result = module.provideModel(provider.get());
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static IncomingGoodsModelFactory create(IncomingGoodsModule module, Provider<IncomingGoodsModel> provider) {
        return new IncomingGoodsModelFactory(module, provider);
    }
}
