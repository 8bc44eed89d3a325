/*
 * Builds a GoodsAddAdapter by fetching an ArrayList of GoodInfoEntity from the injected provider
 * and passing it to InventoryScanAddModule.provideAdapter, which wraps that list in a new adapter,
 * so every get() returns a separate adapter.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodsAddAdapter;

public final class InventoryScanAdapterFactory implements Factory<GoodsAddAdapter> {
    private final InventoryScanAddModule module;

    /**
     * Typed as ArrayList rather than List, so the binding it draws on must be an ArrayList
     * binding; a List binding would not satisfy it.
     */
    private final Provider<ArrayList<GoodInfoEntity>> provider;

    public InventoryScanAdapterFactory(InventoryScanAddModule module, Provider<ArrayList<GoodInfoEntity>> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public GoodsAddAdapter get() {
        return provideAdapter();
    }

    public GoodsAddAdapter provideAdapter() {
        // The list is fetched first, then the module builds the adapter; a null adapter raises a
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(module.provideAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryScanAdapterFactory create(InventoryScanAddModule module, Provider<ArrayList<GoodInfoEntity>> provider) {
        return new InventoryScanAdapterFactory(module, provider);
    }
}
