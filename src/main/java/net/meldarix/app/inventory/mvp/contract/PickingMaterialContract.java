/*
 * Pairs an empty view with a model that loads pick-material data from a parameter map.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.PickMaterialResponse;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface PickingMaterialContract {
    interface PickingMaterialView extends IView {
    }

    interface PickMaterialModel extends IModel {
        /**
         * The parameter is named HashMap but is typed as a Map.
         */
        Observable<PickMaterialResponse> getPickMaterial(Map<String, String> HashMap);
    }
}
