/*
 * Exposes the GoodsSearchContract.View stored in GoodsSearchModule; get() calls
 * provideSearchView(), which returns module.getView() after a null check.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.GoodsSearchContract;

public final class GoodsSearchViewFactory implements Factory<GoodsSearchContract.View> {
    private final GoodsSearchModule module;

    @Override public GoodsSearchContract.View get() {
        return provideSearchView();
    }

    public GoodsSearchViewFactory(GoodsSearchModule module) {
        this.module = module;
    }

    public GoodsSearchContract.View provideSearchView() {
        GoodsSearchContract.View result = module.getView();
        // The view comes from the module's constructor argument, so passing null to
        // GoodsSearchModule makes this line throw a NullPointerException with the given message.
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GoodsSearchViewFactory create(GoodsSearchModule module) {
        return new GoodsSearchViewFactory(module);
    }
}
