/*
 * Binds the SelectShopContract pair: the view is whatever the constructor received, and the
 * contract model is the injected SelectShopModel returned unchanged.
 */
package net.meldarix.app.inventory.di;

import dagger.Module;
import dagger.Provides;

import net.meldarix.app.inventory.mvp.contract.SelectShopContract;
import net.meldarix.app.inventory.mvp.model.SelectShopModel;

@Module
public class SelectShopModule {
    /**
     * Held for getView(); nothing in this module reads it otherwise or replaces it.
     */
    private SelectShopContract.SelectShopView view;

    public SelectShopModule(SelectShopContract.SelectShopView view) {
        this.view = view;
    }

    @Provides
    SelectShopContract.SelectShopView getView() {
        return this.view;
    }

    @Provides
    SelectShopContract.SelectShopModel provideModel(SelectShopModel model) {
        return model;
    }

}
