/*
 * Carries the goods-batch-details view and supplies it, together with the GoodsBatchDetailsModel
 * widened to the GoodInfo contract, to the component's factories.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.GoodInfoContract;
import net.meldarix.app.inventory.mvp.model.GoodsBatchDetailsModel;

public class GoodsBatchDetailsModule {

    private GoodInfoContract.GoodInfoView view;

    public GoodsBatchDetailsModule(GoodInfoContract.GoodInfoView view) {
        this.view = view;
    }

    GoodInfoContract.GoodInfoView getView() {
        return this.view;
    }

    /**
     * Returns the argument unchanged.
     */
    GoodInfoContract.GoodInfoModel provideModel(GoodsBatchDetailsModel model) {
        return model;
    }
}
