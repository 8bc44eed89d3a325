/*
 * Provides the IncomBatchInfoView held by IncomingBatchModule; get() delegates to
 * provideBatchView(), which reads module.getView() on each call.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.IncomBatchInfoContract;

public final class IncomingBatchViewFactory implements Factory<IncomBatchInfoContract.IncomBatchInfoView> {
    private final IncomingBatchModule module;

    @Override public IncomBatchInfoContract.IncomBatchInfoView get() {
        return provideBatchView();
    }

    public IncomingBatchViewFactory(IncomingBatchModule module) {
        this.module = module;
    }

    public IncomBatchInfoContract.IncomBatchInfoView provideBatchView() {
        IncomBatchInfoContract.IncomBatchInfoView result = module.getView();
        // A module constructed with a null view makes this throw a NullPointerException carrying
        // the message, so the failure appears at resolution instead of later when the view is
        // used.
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static IncomingBatchViewFactory create(IncomingBatchModule module) {
        return new IncomingBatchViewFactory(module);
    }
}
