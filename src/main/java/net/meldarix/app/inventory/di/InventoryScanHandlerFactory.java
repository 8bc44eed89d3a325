/*
 * Supplies a lib_zxing CaptureFragment through InventoryScanAddModule.provideScanHandler, which
 * constructs a new fragment on every call, so each get() gives a distinct fragment that the caller
 * still has to attach.
 */
package net.meldarix.app.inventory.di;

import com.uuzuche.lib_zxing.activity.CaptureFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InventoryScanHandlerFactory implements Factory<CaptureFragment> {
    private final InventoryScanAddModule module;

    public InventoryScanHandlerFactory(InventoryScanAddModule module) {
        this.module = module;
    }

    @Override
    public CaptureFragment get() {
        return provideScanHandler();
    }

    public CaptureFragment provideScanHandler() {
        // The module always creates the fragment with new, so this null check only guards the
        // contract against later changes.
        return Preconditions.checkNotNull(module.provideScanHandler(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryScanHandlerFactory create(InventoryScanAddModule module) {
        return new InventoryScanHandlerFactory(module);
    }
}
