package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.BatchForUseContract;
import net.meldarix.app.inventory.mvp.model.GoodsBatchListForUseModel;

/**
 * Holds only the view; provideModel returns the given model unchanged, typed as its contract.
 */
public class GoodsBatchListForUseModule {

    private BatchForUseContract.BatchForUseView view;

    public GoodsBatchListForUseModule(BatchForUseContract.BatchForUseView view) {
        this.view = view;
    }

    BatchForUseContract.BatchForUseView getView() {
        return this.view;
    }

    BatchForUseContract.BatchForUseModel provideModel(GoodsBatchListForUseModel model) {
        return model;
    }
}
