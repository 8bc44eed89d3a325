/*
 * Binds the login model contract for Dagger: a concrete LoginModel comes from the injected
 * provider and passes unchanged through LoginModule.provideModel, so the contract resolves to the
 * provider's instance.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.LoginContract;
import net.meldarix.app.inventory.mvp.model.LoginModel;

public final class LoginModelFactory implements Factory<LoginContract.LoginModel> {
    private final LoginModule module;

    /**
     * Asked once per get(); no model is kept in this factory between calls.
     */
    private final Provider<LoginModel> provider;

    public LoginModelFactory(LoginModule module, Provider<LoginModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public LoginContract.LoginModel get() {
        return provideModel();
    }

    public LoginContract.LoginModel provideModel() {
        // A null model raises a NullPointerException with the message below instead of being
        // injected.
        return Preconditions.checkNotNull(module.provideModel(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static LoginModelFactory create(LoginModule module, Provider<LoginModel> provider) {
        return new LoginModelFactory(module, provider);
    }
}
