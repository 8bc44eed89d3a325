package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.Map;

import net.meldarix.app.inventory.entity.MaterialListBatchEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface MaterialBatchList {
    interface  MaterialBatchListView extends IView {

    }

    interface MaterialBatchListContract extends IModel {
        /**
         * Accepts any Map. InventoryMaterialStorage yields the same entity type but requires a
         * HashMap.
         */
        Observable<MaterialListBatchEntity> getMaterialBatchList(Map<String, String> paramsMap);
    }
}
