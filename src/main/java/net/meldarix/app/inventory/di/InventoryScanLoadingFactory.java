package net.meldarix.app.inventory.di;

import com.common.loading.LoadingHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a new LoadingHelper on each get().
 */
public final class InventoryScanLoadingFactory implements Factory<LoadingHelper> {
    private final InventoryScanAddModule module;

    public InventoryScanLoadingFactory(InventoryScanAddModule module) {
        this.module = module;
    }

    @Override
    public LoadingHelper get() {
        return provideLoadingHelper();
    }

    /**
     * The helper takes its Context from the view, so a null view throws before the check.
     */
    public LoadingHelper provideLoadingHelper() {
        return Preconditions.checkNotNull(module.provideLoadingHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryScanLoadingFactory create(InventoryScanAddModule module) {
        return new InventoryScanLoadingFactory(module);
    }
}
