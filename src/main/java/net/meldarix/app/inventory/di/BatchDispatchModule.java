/*
 * Keeps the batch-dispatch view given at construction and hands it out through getView. It also
 * exposes a BatchDispatchModel as the contract model type by returning the argument unchanged.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.BatchDispatchContract;
import net.meldarix.app.inventory.mvp.model.BatchDispatchModel;

public class BatchDispatchModule {

    private BatchDispatchContract.BatchDispatchView view;

    public BatchDispatchModule(BatchDispatchContract.BatchDispatchView view){
        this.view = view;
    }
    BatchDispatchContract.BatchDispatchView getView() {
        return view;
    }

    BatchDispatchContract.BatchDispatchModel provideModel(BatchDispatchModel batchDispatchModel){
        return batchDispatchModel;
    }
}
