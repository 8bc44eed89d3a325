package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.entity.MaterialListEntity;
import net.meldarix.app.inventory.entity.Ware;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface NewBom {
    /**
     * The view receives create, update and delete outcomes as Strings, though the model yields
     * Booleans for them.
     */
    interface NewBomView extends IView {

        void onMaterialListLoaded();

        void onCreateResult(String result);

        void onDeleteResult(String result);

        void onUpdateResult(String result);

        void onLoadFailed();

        /**
         * The warehouse is a String here, while Material and IncomingGoods views take an int.
         */
        void onWarehouseLoaded(String warehouse);
    }

    interface NewBomContract extends IModel {
        Observable<MaterialListEntity> getMaterialList(HashMap<String, String> params);

        Observable<Boolean> createBom(HashMap<String, String> params);

        Observable<Boolean> updateBom(HashMap<String, String> params);

        Observable<Boolean> deleteBom(HashMap<String, String> params);

        /**
         * Takes no parameters.
         */
        Observable<List<Ware>> getWarehouseList();
    }
}
