/*
 * Provides the list of ApplyMaterialEntity.ListBean from ApplyDetailModule.provideMaterialList on
 * every get with no caching. As a Factory it can act as the list provider for
 * ApplyMaterialAdapterFactory.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.mvp.model.entity.ApplyMaterialEntity;

public final class ApplyMaterialListFactory implements Factory<List<ApplyMaterialEntity.ListBean>> {
    private final ApplyDetailModule module;

    @Override
    public List<ApplyMaterialEntity.ListBean> get() {
        return provideApplyMaterialList();
    }

    public ApplyMaterialListFactory(ApplyDetailModule module) {
        this.module = module;
    }

    public List<ApplyMaterialEntity.ListBean> provideApplyMaterialList() {
        // A null list from the module makes checkNotNull throw a NullPointerException with this
        // message; an empty list passes.
        return Preconditions.checkNotNull(module.provideMaterialList(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplyMaterialListFactory create(ApplyDetailModule module) {
        return new ApplyMaterialListFactory(module);
    }
}
