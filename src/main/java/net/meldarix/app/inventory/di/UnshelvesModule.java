/*
 * Binds the LossContract pair: the view is the constructor argument, and the contract model is the
 * injected UnshelvesModel returned unchanged.
 */
package net.meldarix.app.inventory.di;

import dagger.Module;
import dagger.Provides;

import net.meldarix.app.inventory.mvp.contract.LossContract;
import net.meldarix.app.inventory.mvp.model.UnshelvesModel;

/**
 * 商品下架管理层
 */
@Module
public class UnshelvesModule {

    /**
     * Set once in the constructor and handed out by getView().
     */
    private LossContract.LossView view;
    public UnshelvesModule(LossContract.LossView view) {
        this.view = view;
    }

    @Provides
    LossContract.LossView getView() {
        return this.view;
    }


    @Provides
    LossContract.LossModel provideModel(UnshelvesModel model) {
        return model;
    }
}
