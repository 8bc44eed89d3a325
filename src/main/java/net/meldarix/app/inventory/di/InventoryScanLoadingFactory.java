/*
 * Provides an RxPermissions instance for the scan screen through
 * InventoryScanAddModule.provideLoadingHelper, which constructs a new one from the view's activity
 * on each call.
 */
package net.meldarix.app.inventory.di;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InventoryScanLoadingFactory implements Factory<RxPermissions> {
    private final InventoryScanAddModule module;

    public InventoryScanLoadingFactory(InventoryScanAddModule module) {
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

    public static InventoryScanLoadingFactory create(InventoryScanAddModule module) {
        return new InventoryScanLoadingFactory(module);
    }
}
