/*
 * Builds the ApplyMaterialAdapter by taking a list of ApplyMaterialEntity.ListBean from its
 * provider and handing it to ApplyDetailModule.provideMaterialAdapter. Both steps repeat on each
 * get, so nothing here keeps one adapter across calls.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.meldarix.app.inventory.mvp.model.entity.ApplyMaterialEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyMaterialAdapter;

public final class ApplyMaterialAdapterFactory implements Factory<ApplyMaterialAdapter> {
    private final ApplyDetailModule module;
    /**
     * The adapter reflects later list changes only if this provider gives out the same instance
     * that other code fills.
     */
    private final Provider<List<ApplyMaterialEntity.ListBean>> provider;

    @Override
    public ApplyMaterialAdapter get() {
        return provideApplyMaterialAdapter();
    }

    public ApplyMaterialAdapterFactory(ApplyDetailModule module, Provider<List<ApplyMaterialEntity.ListBean>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public ApplyMaterialAdapter provideApplyMaterialAdapter() {
        // The provider is called before the module; a null adapter makes checkNotNull throw a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideMaterialAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplyMaterialAdapterFactory create(ApplyDetailModule module, Provider<List<ApplyMaterialEntity.ListBean>> provider) {
        return new ApplyMaterialAdapterFactory(module, provider);
    }
}
