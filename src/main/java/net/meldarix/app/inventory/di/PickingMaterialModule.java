/*
 * Keeps the PickingMaterialView given at construction and provides it, along with the concrete
 * PickingMaterialModel exposed as PickingMaterialContract.PickMaterialModel; the picking-material
 * factories in this package call these package-private methods.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.PickingMaterialContract;
import net.meldarix.app.inventory.mvp.model.PickingMaterialModel;

public class PickingMaterialModule {

    private PickingMaterialContract.PickingMaterialView view;

    public PickingMaterialModule(PickingMaterialContract.PickingMaterialView view) {
        this.view = view;
    }

    PickingMaterialContract.PickingMaterialView getView() {
        return this.view;
    }


    PickingMaterialContract.PickMaterialModel provideModel(PickingMaterialModel pickingMaterialModel){
        return pickingMaterialModel;
    }
}
