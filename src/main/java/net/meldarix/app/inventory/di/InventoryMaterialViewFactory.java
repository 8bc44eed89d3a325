/*
 * Hands Dagger the material storage view returned by InventoryMaterialStorageModule.getView(), the
 * view given to the module's constructor; each get() re-reads it without caching.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.InventoryMaterialStorageContract;

public final class InventoryMaterialViewFactory implements Factory<InventoryMaterialStorageContract.InventoryMaterialStorageView> {
    private final InventoryMaterialStorageModule module;

    public InventoryMaterialViewFactory(InventoryMaterialStorageModule module) {
        this.module = module;
    }

    @Override
    public InventoryMaterialStorageContract.InventoryMaterialStorageView get() {
        return provideView();
    }

    public InventoryMaterialStorageContract.InventoryMaterialStorageView provideView() {
        // A module built with a null view makes this throw a NullPointerException with the message
        // below at injection time.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryMaterialViewFactory create(InventoryMaterialStorageModule module) {
        return new InventoryMaterialViewFactory(module);
    }
}
