package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.IncomingBatchContract;

/**
 * Returns the view given to IncomingBatchModule's constructor.
 */
public final class IncomingBatchViewFactory implements Factory<IncomingBatchContract.View> {
    private final IncomingBatchModule module;

    @Override public IncomingBatchContract.View get() {
        return provideBatchView();
    }

    public IncomingBatchViewFactory(IncomingBatchModule module) {
        this.module = module;
    }

    public IncomingBatchContract.View provideBatchView() {
        // A null view throws NullPointerException here, so the failure shows at injection rather
        // than at module creation.
        IncomingBatchContract.View result = module.getView();
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static IncomingBatchViewFactory create(IncomingBatchModule module) {
        return new IncomingBatchViewFactory(module);
    }
}
