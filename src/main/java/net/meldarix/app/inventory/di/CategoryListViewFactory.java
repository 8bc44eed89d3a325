/*
 * Supplies the AddMaterialSearchView held by a CategoryListModule to the injector; get() delegates
 * to provideInventoryView(), which reads module.getView() on every call and rejects a null result.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.AddMaterialSearchContract;

public final class CategoryListViewFactory implements Factory<AddMaterialSearchContract.AddMaterialSearchView> {
    private final CategoryListModule module;

    @Override public AddMaterialSearchContract.AddMaterialSearchView get() {
        return provideInventoryView();
    }

    public CategoryListViewFactory(CategoryListModule module) {
        this.module = module;
    }

    public AddMaterialSearchContract.AddMaterialSearchView provideInventoryView() {
        AddMaterialSearchContract.AddMaterialSearchView result = module.getView();
        // A module built with a null view fails here with a NullPointerException carrying this
        // message, instead of handing null to the injection site.
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CategoryListViewFactory create(CategoryListModule module) {
        return new CategoryListViewFactory(module);
    }
}
