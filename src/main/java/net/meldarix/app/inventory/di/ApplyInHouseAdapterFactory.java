/*
 * Builds a GoodApplyAdapter for the in-house apply screen by passing the ArrayList of
 * GoodInfoEntity from its provider to ApplyInHouseModule.provideGoodInfoAdapter. That module
 * method constructs a new adapter around the list, so each get yields a new adapter.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodApplyAdapter;

public final class ApplyInHouseAdapterFactory implements Factory<GoodApplyAdapter> {
    private final ApplyInHouseModule module;
    /**
     * Source of the adapter's list; with ApplyInHouseModule that list starts empty, and the
     * adapter shows only items added to that exact instance.
     */
    private final Provider<ArrayList<GoodInfoEntity>> provider;

    @Override
    public GoodApplyAdapter get() {
        return provideGoodInfoAdapter();
    }

    public ApplyInHouseAdapterFactory(ApplyInHouseModule module, Provider<ArrayList<GoodInfoEntity>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public GoodApplyAdapter provideGoodInfoAdapter() {
        // The module always returns a new GoodApplyAdapter here, so the null check cannot fire
        // with the shown module.
        return Preconditions.checkNotNull(module.provideGoodInfoAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplyInHouseAdapterFactory create(ApplyInHouseModule module, Provider<ArrayList<GoodInfoEntity>> provider) {
        return new ApplyInHouseAdapterFactory(module, provider);
    }
}
