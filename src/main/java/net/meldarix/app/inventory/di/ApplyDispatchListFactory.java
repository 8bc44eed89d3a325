/*
 * Provides the list of ApplyDispatchEntity.ListBean from ApplyDetailModule.provideDispatchList,
 * calling the module on every get with no caching. Being a Factory, it can serve as the list
 * provider of ApplyDispatchAdapterFactory.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.model.entity.ApplyDispatchEntity;

public final class ApplyDispatchListFactory implements Factory<List<ApplyDispatchEntity.ListBean>> {
    private final ApplyDetailModule module;

    @Override
    public List<ApplyDispatchEntity.ListBean> get() {
        return provideApplyDispatchList();
    }

    public ApplyDispatchListFactory(ApplyDetailModule module) {
        this.module = module;
    }

    public List<ApplyDispatchEntity.ListBean> provideApplyDispatchList() {
        // A null list from the module makes checkNotNull throw a NullPointerException with this
        // message; an empty list passes through.
        return Preconditions.checkNotNull(module.provideDispatchList(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplyDispatchListFactory create(ApplyDetailModule module) {
        return new ApplyDispatchListFactory(module);
    }
}
