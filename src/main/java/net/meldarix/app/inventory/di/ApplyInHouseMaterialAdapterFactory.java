/*
 * Builds a MaterialDetailAdapter2 by passing the list of MateriaDetail from its provider to
 * ApplyInHouseModule.provideMateriaDetailAdapter. That method constructs a new adapter around the
 * given list, so each get yields a new adapter bound to whatever list the provider returned at
 * that moment.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.ui.adapter.MaterialDetailAdapter2;

public final class ApplyInHouseMaterialAdapterFactory implements Factory<MaterialDetailAdapter2> {
    private final ApplyInHouseModule module;
    /**
     * Items later added to the list reach the adapter only if the same instance is shared with the
     * code that fills it.
     */
    private final Provider<List<MateriaDetail>> provider;

    @Override
    public MaterialDetailAdapter2 get() {
        return provideMateriaDetailAdapter();
    }

    public ApplyInHouseMaterialAdapterFactory(ApplyInHouseModule module, Provider<List<MateriaDetail>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public MaterialDetailAdapter2 provideMateriaDetailAdapter() {
        // Always non-null with the shown module, since provideMateriaDetailAdapter returns a newly
        // constructed adapter.
        return Preconditions.checkNotNull(module.provideMateriaDetailAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplyInHouseMaterialAdapterFactory create(ApplyInHouseModule module, Provider<List<MateriaDetail>> provider) {
        return new ApplyInHouseMaterialAdapterFactory(module, provider);
    }
}
