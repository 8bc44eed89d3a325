/*
 * Builds an InventoryLogDetailAdapter for Dagger by fetching a List of
 * InventoryLogDetail.LogContent from the injected provider and passing it to
 * InventoryLogModule.createAdapter; get() and provideLogAdapter() share this path, and create() is
 * the static constructor used for wiring.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import net.meldarix.app.inventory.entity.InventoryLogDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.InventoryLogDetailAdapter;

public final class InventoryLogAdapterFactory implements Factory<InventoryLogDetailAdapter> {
    private final InventoryLogModule module;

    /**
     * Asked for a list on every adapter request, so each adapter receives whatever list this
     * provider returns at that time.
     */
    private final Provider<List<InventoryLogDetail.LogContent>> provider;

    public InventoryLogAdapterFactory(InventoryLogModule module, Provider<List<InventoryLogDetail.LogContent>> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public InventoryLogDetailAdapter get() {
        return provideLogAdapter();
    }

    public InventoryLogDetailAdapter provideLogAdapter() {
        // The list is fetched before createAdapter is called; a null adapter raises a
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(module.createAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryLogAdapterFactory create(InventoryLogModule module, Provider<List<InventoryLogDetail.LogContent>> provider) {
        return new InventoryLogAdapterFactory(module, provider);
    }
}
