/*
 * Hands Dagger the scan-and-add view returned by InventoryScanAddModule.getView(), which is the
 * view passed to the module's constructor, re-reading it on every get() without caching.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.InventoryScanAddContract;

public final class InventoryScanViewFactory implements Factory<InventoryScanAddContract.InventoryScanAddView> {
    private final InventoryScanAddModule module;

    public InventoryScanViewFactory(InventoryScanAddModule module) {
        this.module = module;
    }

    @Override
    public InventoryScanAddContract.InventoryScanAddView get() {
        return provideView();
    }

    public InventoryScanAddContract.InventoryScanAddView provideView() {
        // A module constructed with a null view makes this throw a NullPointerException with the
        // message below.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryScanViewFactory create(InventoryScanAddModule module) {
        return new InventoryScanViewFactory(module);
    }
}
