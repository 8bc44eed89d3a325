/*
 * Keeps the view for the goods-batch-list-for-use screen and offers it, together with the concrete
 * model widened to its contract interface, to the generated factories.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.GoodsBatchListForUseContract;
import net.meldarix.app.inventory.mvp.model.GoodsBatchListForUseModel;

public class GoodsBatchListForUseModule {

    /**
     * Set once by the constructor; getView returns it as-is.
     */
    private GoodsBatchListForUseContract.GoodsBatchListForUseView view;

    public GoodsBatchListForUseModule(GoodsBatchListForUseContract.GoodsBatchListForUseView view) {
        this.view = view;
    }

    GoodsBatchListForUseContract.GoodsBatchListForUseView getView() {
        return this.view;
    }

    GoodsBatchListForUseContract.GoodsBatchListForUseModel provideModel(GoodsBatchListForUseModel model) {
        return model;
    }
}
