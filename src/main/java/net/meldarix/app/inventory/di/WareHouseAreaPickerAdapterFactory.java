/*
 * Builds an AreaCategoryAdapter for Dagger by fetching a List of WareHouseEntity.AreaBean from the
 * injected provider and passing it to CategoryListModule.provideAreaPicker; get() and
 * provideAreaAdapter() share this path, and create() is the static constructor used for wiring.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import net.meldarix.app.inventory.entity.WareHouseEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.AreaCategoryAdapter;

public final class WareHouseAreaPickerAdapterFactory implements Factory<AreaCategoryAdapter> {
    private final CategoryListModule module;

    /**
     * Asked for a list on every adapter request, so each adapter receives whatever list this
     * provider returns at that moment.
     */
    private final Provider<List<WareHouseEntity.AreaBean>> provider;

    public WareHouseAreaPickerAdapterFactory(CategoryListModule module, Provider<List<WareHouseEntity.AreaBean>> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public AreaCategoryAdapter get() {
        return provideAreaAdapter();
    }

    public AreaCategoryAdapter provideAreaAdapter() {
        // The list is fetched before the module method runs; a null adapter from provideAreaPicker
        // raises a NullPointerException with the message below.
        return Preconditions.checkNotNull(module.provideAreaPicker(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WareHouseAreaPickerAdapterFactory create(CategoryListModule module, Provider<List<WareHouseEntity.AreaBean>> provider) {
        return new WareHouseAreaPickerAdapterFactory(module, provider);
    }
}
