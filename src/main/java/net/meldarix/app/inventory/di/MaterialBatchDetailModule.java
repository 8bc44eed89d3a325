/*
 * Keeps the batch-detail view given to the constructor and returns it, and passes the batch-detail
 * model through as its contract type. ProvideMaterialBatchDetailViewFactory and
 * ProvideMaterialBatchDetailModelFactory call these methods.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.MaterialBatchDetailContract;
import net.meldarix.app.inventory.mvp.model.MaterialBatchDetailModel;

public class MaterialBatchDetailModule {
    private MaterialBatchDetailContract.MaterialBatchDetailView view;

    public MaterialBatchDetailModule(MaterialBatchDetailContract.MaterialBatchDetailView view) {
        this.view = view;
    }

    MaterialBatchDetailContract.MaterialBatchDetailView getView() {
        return this.view;
    }

    /**
     * Returns its argument unchanged; only the static type narrows to the contract interface.
     */
    MaterialBatchDetailContract.MaterialBatchDetailModel adaptModel(MaterialBatchDetailModel materialBatchDetailModel) {
        return materialBatchDetailModel;
    }
}
