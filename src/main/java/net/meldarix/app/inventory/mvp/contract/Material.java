package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.HashMap;

import net.meldarix.app.inventory.entity.MaterialListEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface Material {
    interface MaterialView extends IView {
        void onRefreshFinished();

        /**
         * The warehouse comes as an int here, while NewBom reports its warehouse as a String.
         */
        void onWarehouseSelected(int warehouse);

        void onLoadMoreFinished();
    }

    interface MaterialContract extends IModel {
        Observable<MaterialListEntity> getMaterialList(HashMap<String, String> params);
    }
}
