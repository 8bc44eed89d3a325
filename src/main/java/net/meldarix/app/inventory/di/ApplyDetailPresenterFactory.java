/*
 * Turns an ApplyDetailModel taken from its provider into the ApplyDetailContract.ApplyDetailModel
 * binding, with get delegating straight to providePresenter. Nothing is cached, so every get asks
 * the provider again and calls the module again.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.meldarix.app.inventory.mvp.contract.ApplyDetailContract;
import net.meldarix.app.inventory.mvp.model.ApplyDetailModel;

/**
 * Supplies ApplyDetailContract.ApplyDetailModel by passing the injected ApplyDetailModel through the module's
 * provideModel.
 */
public final class ApplyDetailPresenterFactory implements Factory<ApplyDetailContract.ApplyDetailModel> {
    private final ApplyDetailModule module;
    /**
     * Source of the model handed to provideModel; it is queried once per get, never stored.
     */
    private final Provider<ApplyDetailModel> provider;

    @Override
    public ApplyDetailContract.ApplyDetailModel get() {
        return providePresenter();
    }

    public ApplyDetailPresenterFactory(ApplyDetailModule module, Provider<ApplyDetailModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    public ApplyDetailContract.ApplyDetailModel providePresenter() {
        // The provider is queried first, then provideModel; a null from provideModel makes
        // checkNotNull throw a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideModel(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplyDetailPresenterFactory create(ApplyDetailModule module, Provider<ApplyDetailModel> provider) {
        return new ApplyDetailPresenterFactory(module, provider);
    }
}
