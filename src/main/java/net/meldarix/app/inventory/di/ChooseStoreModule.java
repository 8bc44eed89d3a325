/*
 * Keeps the UpdateContract view given at construction for getView. It returns a ChooseStoreModel
 * unchanged as the UpdateContract model type.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.UpdateContract;
import net.meldarix.app.inventory.mvp.model.ChooseStoreModel;

public class ChooseStoreModule {
    private UpdateContract.UpdateView view;

    public ChooseStoreModule(UpdateContract.UpdateView view){
        this.view=view;
    }

    UpdateContract.UpdateView getView() {
        return this.view;
    }

    UpdateContract.UpdateModel provideModel(ChooseStoreModel chooseStoreModel){
        return chooseStoreModel;
    }

}
