/*
 * Provides an RxPermissions instance for the inventory list through
 * InventoryListModule.provideLoadingHelper, which constructs a new one from the view's activity on
 * each call.
 */
package net.meldarix.app.inventory.di;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InventoryListLoadingHelperFactory implements Factory<RxPermissions> {
    private final InventoryListModule module;

    public InventoryListLoadingHelperFactory(InventoryListModule module) {
        this.module = module;
    }

    @Override
    public RxPermissions get() {
        return provideLoadingHelper();
    }

    public RxPermissions provideLoadingHelper() {
        // The module dereferences its view here, so this must run only while that view is non-null
        // and able to return its activity.
        return Preconditions.checkNotNull(module.provideLoadingHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryListLoadingHelperFactory create(InventoryListModule module) {
        return new InventoryListLoadingHelperFactory(module);
    }
}
