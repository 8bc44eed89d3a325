/*
 * Contract for building or editing a process BOM. The model loads materials and warehouses, and
 * adds, edits or checks a BOM from a HashMap of parameters, each of those three reporting only a
 * Boolean. The view is handed its display values ready-made as Strings.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.entity.MaterialListEntity;
import net.meldarix.app.inventory.entity.Ware;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface NewBomContract {
    /**
     * The view receives the confirm label, the chosen names and the raw-material count as Strings.
     */
    interface NewBomView extends IView {

        void setConfirmText(String select);

        void setOutputMaterialName(String name);

        void setWarehouseName(String name);

        void setSelectedCount(String count);
    }

    interface Model extends IModel {
        Observable<MaterialListEntity> getMaterialList(HashMap<String, String> params);

        /**
         * The Boolean is the only outcome reported; no identifier for the new BOM comes back.
         */
        Observable<Boolean> addProcessBom(HashMap<String, String> params);

        Observable<Boolean> editProcessBom(HashMap<String, String> params);

        /**
         * Same parameter and result types as add and edit, so the three calls differ only by which
         * method is invoked.
         */
        Observable<Boolean> checkProcessBom(HashMap<String, String> params);

        /**
         * Takes no parameters.
         */
        Observable<List<Ware>> getWareList();
    }
}
