/*
 * Pairs a view with no methods beyond IView with a model that loads material batches from a
 * HashMap of parameters.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.HashMap;

import net.meldarix.app.inventory.entity.MaterialListBatchEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface InventoryMaterialStorageContract {
    interface InventoryMaterialStorageView extends IView {

    }

    interface InventoryMaterialStorageModel extends IModel {
        Observable<MaterialListBatchEntity> getMaterialListBatch(HashMap<String, String> params);
    }
}
