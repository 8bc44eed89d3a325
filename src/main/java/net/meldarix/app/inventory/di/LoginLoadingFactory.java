/*
 * Provides an RxPermissions instance for the login screen through
 * LoginModule.provideLoadingHelper, which builds a new one from the login view's activity on each
 * call.
 */
package net.meldarix.app.inventory.di;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginLoadingFactory implements Factory<RxPermissions> {
    private final LoginModule module;

    public LoginLoadingFactory(LoginModule module) {
        this.module = module;
    }

    @Override
    public RxPermissions get() {
        return provideLoadingHelper();
    }

    public RxPermissions provideLoadingHelper() {
        // The module dereferences its view here, so the view must be non-null and able to return
        // its activity.
        return Preconditions.checkNotNull(module.provideLoadingHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static LoginLoadingFactory create(LoginModule module) {
        return new LoginLoadingFactory(module);
    }
}
