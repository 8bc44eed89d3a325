package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.MaterialBatchDetailContract;
import net.meldarix.app.inventory.mvp.model.MaterialBatchDetailModel;

public class MaterialBatchDetailModule {
    private MaterialBatchDetailContract.View view;

    public MaterialBatchDetailModule(MaterialBatchDetailContract.View view) {
        this.view = view;
    }

    /**
     * Returns the constructor argument as given, null included.
     */
    MaterialBatchDetailContract.View getView() {
        return this.view;
    }

    /**
     * Same instance, typed as the contract; no copy is made.
     */
    MaterialBatchDetailContract.Model adaptModel(MaterialBatchDetailModel materialBatchDetailModel) {
        return materialBatchDetailModel;
    }
}
