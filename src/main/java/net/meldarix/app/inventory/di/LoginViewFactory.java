/*
 * Hands Dagger the login view returned by LoginModule.getView(), which is the view given to the
 * module's constructor; each get() re-reads it and nothing is cached.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.LoginContract;

public final class LoginViewFactory implements Factory<LoginContract.LoginView> {
    private final LoginModule module;

    public LoginViewFactory(LoginModule module) {
        this.module = module;
    }

    @Override
    public LoginContract.LoginView get() {
        return provideView();
    }

    public LoginContract.LoginView provideView() {
        // A module built with a null view makes this throw a NullPointerException with the message
        // below.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static LoginViewFactory create(LoginModule module) {
        return new LoginViewFactory(module);
    }
}
