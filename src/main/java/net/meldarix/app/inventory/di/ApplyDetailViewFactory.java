/*
 * Exposes the view held by ApplyDetailModule as the ApplyDetailContract.ApplyDetailView binding;
 * get and provideView both read module.getView on each call.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.contract.ApplyDetailContract;

public final class ApplyDetailViewFactory implements Factory<ApplyDetailContract.ApplyDetailView> {
    private final ApplyDetailModule module;

    @Override
    public ApplyDetailContract.ApplyDetailView get() {
        return provideView();
    }

    public ApplyDetailViewFactory(ApplyDetailModule module) {
        this.module = module;
    }

    public ApplyDetailContract.ApplyDetailView provideView() {
        // A null from getView makes checkNotNull throw a NullPointerException with this message,
        // so a view must be present before anything injects it.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplyDetailViewFactory create(ApplyDetailModule module) {
        return new ApplyDetailViewFactory(module);
    }
}
