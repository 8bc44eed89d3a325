/*
 * Supplies ApplyTemplateContract.ApplyTemplateModel by taking an ApplyInHouseModel from its
 * provider and passing it through ApplyInHouseModule.bindPresenter. Since bindPresenter returns
 * its argument, the result is the provider's own instance. Nothing is cached.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.meldarix.app.inventory.mvp.contract.ApplyTemplateContract;
import net.meldarix.app.inventory.mvp.model.ApplyInHouseModel;

public final class ApplyInHousePresenterFactory implements Factory<ApplyTemplateContract.ApplyTemplateModel> {
    private final ApplyInHouseModule module;
    private final Provider<ApplyInHouseModel> provider;

    @Override
    public ApplyTemplateContract.ApplyTemplateModel get() {
        return providePresenter();
    }

    public ApplyInHousePresenterFactory(ApplyInHouseModule module, Provider<ApplyInHouseModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    public ApplyTemplateContract.ApplyTemplateModel providePresenter() {
        // A null only comes out here if the provider returned null, and checkNotNull then throws a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.bindPresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplyInHousePresenterFactory create(ApplyInHouseModule module, Provider<ApplyInHouseModel> provider) {
        return new ApplyInHousePresenterFactory(module, provider);
    }
}
