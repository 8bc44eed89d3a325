/*
 * The view adds nothing to IView, and the model offers two Observables: picking details from a
 * parameter map, and the full category list with no parameters.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.entity.PickingDetail;
import net.meldarix.app.inventory.mvp.model.entity.CategoryListEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface MaterialDetailContract {
    interface View extends IView {
    }

    interface Model extends IModel {
        /**
         * Accepts any Map implementation and emits the details as a list.
         */
        Observable<List<PickingDetail>> getPickingDetails(Map<String, String> paramsMap);

        /**
         * Takes no parameters. AddMaterialSearch declares the same call with the same result type.
         */
        Observable<List<CategoryListEntity>> getCategoryList();
    }
}
