/*
 * Exposes the view stored in ApplyInHouseModule as the ApplyTemplateContract.ApplyTemplateView
 * binding, reading module.getView on every get.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.contract.ApplyTemplateContract;

public final class ApplyInHouseViewFactory implements Factory<ApplyTemplateContract.ApplyTemplateView> {
    private final ApplyInHouseModule module;

    @Override
    public ApplyTemplateContract.ApplyTemplateView get() {
        return provideView();
    }

    public ApplyInHouseViewFactory(ApplyInHouseModule module) {
        this.module = module;
    }

    public ApplyTemplateContract.ApplyTemplateView provideView() {
        // The module keeps whatever its constructor received, including null; a null view throws a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplyInHouseViewFactory create(ApplyInHouseModule module) {
        return new ApplyInHouseViewFactory(module);
    }
}
