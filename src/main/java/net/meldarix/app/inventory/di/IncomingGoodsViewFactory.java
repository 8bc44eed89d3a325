/*
 * Exposes the IncomingGoodsViewContract stored in IncomingGoodsModule; get() forwards to
 * provideGoodsView(), which reads module.getView() each time.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.IncomingGoodsContract;

public final class IncomingGoodsViewFactory implements Factory<IncomingGoodsContract.IncomingGoodsViewContract> {
    private final IncomingGoodsModule module;

    @Override public IncomingGoodsContract.IncomingGoodsViewContract get() {
        return provideGoodsView();
    }

    public IncomingGoodsViewFactory(IncomingGoodsModule module) {
        this.module = module;
    }

    public IncomingGoodsContract.IncomingGoodsViewContract provideGoodsView() {
        IncomingGoodsContract.IncomingGoodsViewContract result = module.getView();
        // If the module was built with a null view, this throws a NullPointerException with the
        // message instead of injecting null into the screen.
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static IncomingGoodsViewFactory create(IncomingGoodsModule module) {
        return new IncomingGoodsViewFactory(module);
    }
}
