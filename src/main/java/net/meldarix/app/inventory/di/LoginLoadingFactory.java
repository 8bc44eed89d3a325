package net.meldarix.app.inventory.di;

import com.common.loading.LoadingHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a new LoadingHelper on each get().
 */
public final class LoginLoadingFactory implements Factory<LoadingHelper> {
    private final LoginModule module;

    public LoginLoadingFactory(LoginModule module) {
        this.module = module;
    }

    @Override
    public LoadingHelper get() {
        return provideLoadingHelper();
    }

    /**
     * The module reads the view's Context, so a null view throws before the null check.
     */
    public LoadingHelper provideLoadingHelper() {
        return Preconditions.checkNotNull(module.provideLoadingHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static LoginLoadingFactory create(LoginModule module) {
        return new LoginLoadingFactory(module);
    }
}
